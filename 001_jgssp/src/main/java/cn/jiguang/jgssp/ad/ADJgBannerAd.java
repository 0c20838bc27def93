/*
 * Banner ad object built around the developer's ViewGroup. The constructor adds its own intercept
 * container to that group, matching the parent's width and wrapping its height, and the ad view
 * goes inside it. requestCount counts requests: loadAd starts only the first one, refreshAd starts
 * each later one, and firstRequest tells whether only one request has been made. release empties
 * and drops the container and the stored banner info before the base release runs.
 */
package cn.jiguang.jgssp.ad;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.jiguang.jgssp.ad.data.ADJgBannerAdInfo;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;
import cn.jiguang.jgssp.ad.widget.ADSuyiInterceptContainer;
import cn.jiguang.jgssp.core.base.BaseAd;

/**
 * 横幅广告：在开发者给出的 ViewGroup 里放一个自己的容器，广告显示在其中。
 * loadAd 只发起首次请求，之后的请求（刷新）走 refreshAd；setOnlyLoad(true) 时只加载不自动展示。
 */
public class ADJgBannerAd extends BaseAd<ADJgBannerAdListener> {
    private RelativeLayout container;
    private ADJgExtraParams localExtraParams;
    private long autoRefreshInterval;
    private boolean onlyLoad;
    private ADJgBannerAdInfo adBannerInfo;
    private int requestCount;

    public ADJgBannerAd(@NonNull Activity activity, @NonNull ViewGroup adContainer) {
        super(activity);
        // With a null parent no view is added and getContainer returns null.
        if (adContainer != null) {
            container = new ADSuyiInterceptContainer(adContainer.getContext());
            adContainer.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public String getAdType() {
        return "banner";
    }

    public RelativeLayout getContainer() {
        return container;
    }

    public ADJgExtraParams getLocalExtraParams() {
        return localExtraParams;
    }

    public void setLocalExtraParams(ADJgExtraParams localExtraParams) {
        this.localExtraParams = localExtraParams;
    }

    /**
     * 开发者希望的自动刷新间隔，秒（由平台广告自己刷新时使用）
     */
    public long getAutoRefreshInterval() {
        return autoRefreshInterval;
    }

    public void setAutoRefreshInterval(long autoRefreshInterval) {
        this.autoRefreshInterval = autoRefreshInterval;
    }

    public boolean isOnlyLoad() {
        return onlyLoad;
    }

    public void setOnlyLoad(boolean onlyLoad) {
        this.onlyLoad = onlyLoad;
    }

    public ADJgBannerAdInfo getAdBannerInfo() {
        return adBannerInfo;
    }

    public void setAdBannerInfo(ADJgBannerAdInfo adBannerInfo) {
        this.adBannerInfo = adBannerInfo;
    }

    @Override
    public void loadAd(String posId, int requestTimes) {
        // Later loadAd calls, and the requestTimes argument, are ignored; refreshAd is the way to
        // request again.
        if (requestCount == 0) {
            refreshAd(posId);
        }
    }

    public void refreshAd(String posId) {
        // Incremented before loading, so after loadAd the count is 1 and firstRequest is true, and
        // after one refresh the count is 2 and firstRequest is false.
        requestCount++;
        super.loadAd(posId, 1);
    }

    public boolean firstRequest() {
        return requestCount == 1;
    }

    @Override
    public void release() {
        if (container != null) {
            // Views are removed before the reference is dropped; requestCount is not reset here.
            container.removeAllViews();
            container = null;
        }
        adBannerInfo = null;
        super.release();
    }
}
