/*
 * Splash ad object. The constructor adds a full-size SplashAdContainerView to the developer's
 * ViewGroup, and the skip and countdown calls go through that container. Every load requests one
 * ad; the overload that takes network request info hands it to the presenter's requestAd, but only
 * while the ad is not released. The countdown falls back to 5000 ms when there is no container,
 * and the platform timeout is the ad's own timeout for every position.
 */
package cn.jiguang.jgssp.ad;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.api.ADSuyiNetworkRequestInfo;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.ad.widget.ADSuyiSplashAdContainer;
import cn.jiguang.jgssp.biz.widget.SplashAdContainerView;
import cn.jiguang.jgssp.core.base.BaseAd;
import cn.jiguang.jgssp.presenter.SplashPresenter;

/**
 * 开屏广告：在开发者给出的 ViewGroup 里放一个开屏容器，广告显示在其中。
 * loadAd(posId, networkRequestInfo) 带上打底平台，广告位配置没有可用平台时使用它。
 */
public class ADJgSplashAd extends BaseAd<ADJgSplashAdListener> {
    private SplashAdContainerView container;
    private ADJgExtraParams localExtraParams;
    private boolean immersive;
    private boolean autoSkip;

    public ADJgSplashAd(@NonNull Activity activity, @NonNull ViewGroup adContainer) {
        super(activity);
        // With a null parent nothing is added, and the methods that use the container fall back to
        // defaults or do nothing.
        if (adContainer != null) {
            container = new SplashAdContainerView(adContainer.getContext());
            adContainer.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public String getAdType() {
        return "splashad";
    }

    public ADSuyiSplashAdContainer getContainer() {
        return container;
    }

    @Override
    public void loadAd(String posId, int requestTimes) {
        // requestTimes is ignored, so one ad is requested per load.
        super.loadAd(posId, 1);
    }

    public void loadAd(String posId, ADSuyiNetworkRequestInfo networkRequestInfo) {
        // After release this returns without making a request.
        if (!isReleased()) {
            ((SplashPresenter) getPresenter()).requestAd(posId, 1, networkRequestInfo);
        }
    }

    public ADJgExtraParams getLocalExtraParams() {
        return localExtraParams;
    }

    public void setLocalExtraParams(ADJgExtraParams localExtraParams) {
        this.localExtraParams = localExtraParams;
    }

    public boolean isImmersive() {
        return immersive;
    }

    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
    }

    /**
     * 倒计时结束时是否自动跳过
     */
    public void setAutoSkip(boolean autoSkip) {
        this.autoSkip = autoSkip;
    }

    /**
     * 是否使用 SDK 的跳过按钮
     */
    public void setAllowCustomSkipView(boolean allow) {
        if (container != null) {
            container.setAllowCustomSkipView(allow);
        }
    }

    /**
     * 倒计时时长，毫秒
     */
    public long getCountDownTime() {
        // Gives 5000 ms when there is no container, for example after release or when the parent
        // was null.
        return container == null ? 5000L : container.getCountDownTime();
    }

    /**
     * 平台请求的超时，毫秒
     */
    public long getPlatformTimeout(String posId) {
        // posId is not used; every position gets the same timeout as the ad itself.
        return getTimeout();
    }

    @Override
    public void release() {
        if (container != null) {
            // The container releases itself before the reference is dropped and the base release
            // runs.
            container.release();
            container = null;
        }
        super.release();
    }
}
