/*
 * Wraps a ks splash ad. showSplash clears the given container, hands it the ad listener, asks the
 * SDK for the splash view using the interaction listener supplied at construction, and adds that
 * view at full size. A splash is shown once, and releaseAdapter drops both the ad and the
 * interaction listener, after which showSplash returns at its guard.
 */
package cn.jiguang.jgssp.adapter.ksad.adinfo;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.data.ADJgSplashAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.ad.widget.ADSuyiSplashAdContainer;
import cn.jiguang.jgssp.util.ADJgViewUtil;

import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * ks 开屏广告信息
 */
public class KsSplashAdInfo extends KsBaseAdInfo<ADJgSplashAdListener, KsSplashScreenAd> implements ADJgSplashAdInfo {
    // 是否已经展示
    private boolean shown;

    private KsSplashScreenAd.SplashScreenAdInteractionListener interactionListener;

    public KsSplashAdInfo(@NonNull String posId, @NonNull KsSplashScreenAd.SplashScreenAdInteractionListener interactionListener) {
        super(posId);
        this.interactionListener = interactionListener;
    }

    @Override
    public boolean isReady() {
        // Readiness is not checked here, so the other guards in showSplash decide.
        return true;
    }

    @Override
    public void showSplash(ADSuyiSplashAdContainer adSuyiSplashAdContainer) {
        if (adSuyiSplashAdContainer == null || isReleased() || !isReady() || getAdapterAdInfo() == null || hasShown() || hasExpired() || interactionListener == null) {
            return;
        }

        // The custom skip view and the existing children are removed first, so earlier content
        // does not remain under the SDK view.
        adSuyiSplashAdContainer.removeCustomSkipView();
        adSuyiSplashAdContainer.setSplashAdListener(getAdListener());
        adSuyiSplashAdContainer.removeAllViews();
        View splashView = getAdapterAdInfo().getView(adSuyiSplashAdContainer.getContext(), interactionListener);
        // Stretches the SDK view to fill the container before it is added.
        splashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ADJgViewUtil.addAdViewToAdContainer(adSuyiSplashAdContainer, splashView);
        shown = true;
    }

    @Override
    public boolean hasShown() {
        return shown;
    }

    @Override
    public boolean hasExpired() {
        return false;
    }

    @Override
    public void releaseAdapter() {
        super.releaseAdapter();
        setAdapterAdInfo(null);
        if (interactionListener != null) {
            interactionListener = null;
        }
    }
}
