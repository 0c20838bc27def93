/*
 * Connects the ad SDK's banner callbacks to the host banner listener. When an ad is ready it is
 * wrapped in a BaseAdInfo, rendered straight into the supplied container, and this object is
 * registered as its interaction listener, so exposure, click and close come back here. Those
 * events are forwarded only while a wrapper exists, and release drops it.
 */
package cn.jiguang.jgssp.adapter.huiying.listener;

import android.widget.RelativeLayout;

import cn.haorui.sdk.core.ad.banner.BannerAdListener;
import cn.haorui.sdk.core.ad.banner.IBannerAd;
import cn.haorui.sdk.core.loader.AdPlatformError;
import cn.haorui.sdk.core.loader.InteractionListener;
import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;
import cn.jiguang.jgssp.adapter.huiying.data.BaseAdInfo;

/**
 * 类描述：横幅广告 listener
 */
public class HuiyingBannerListener extends HuiyingBaseAdListener<ADJgBannerAdListener> implements BannerAdListener, InteractionListener {
    /**
     * Wrapper of the current banner. It is null before the first ready ad and after release, and
     * while null the event callbacks stay silent.
     */
    private BaseAdInfo adInfo;
    private RelativeLayout container;

    public HuiyingBannerListener(String adapterPosId, ADJgBannerAdListener adListener, RelativeLayout container) {
        super(adapterPosId, adListener);
        this.container = container;
    }

    @Override
    public void onAdReady(IBannerAd bannerAd) {
        if (bannerAd != null) {
            // A second ready ad replaces the first, so the old wrapper is released before the new
            // one is built.
            releaseAdInfo();
            adInfo = new BaseAdInfo<>(getPlatformPosId());
            adInfo.setAdapterAdInfo(bannerAd);
            // Showing happens in onAdReady, not in onAdLoaded. The interaction listener is set
            // right after, so exposure, click and close events reach this object.
            bannerAd.showAd(container);
            bannerAd.setInteractionListener(this);
            if (getAdListener() != null) {
                getAdListener().onAdReceive(adInfo);
            }
        }
    }

    @Override
    public void onAdLoaded(IBannerAd iBannerAd) {
    }

    @Override
    public void onAdError() {
        // Every SDK error is reported to the host as a no-fill failure with code -1.
        onAdFailed(-1, "无广告填充");
    }

    @Override
    public void onAdRenderFail(String s, int i) {
    }

    @Override
    public void onAdExposure() {
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdExpose(adInfo);
        }
    }

    @Override
    public void onAdClicked() {
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdClick(adInfo);
        }
    }

    @Override
    public void onAdClosed() {
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdClose(adInfo);
        }
    }

    @Override
    public void onAdPlatformError(AdPlatformError e) {
    }

    @Override
    public void release() {
        super.release();
        releaseAdInfo();
    }

    private void releaseAdInfo() {
        if (adInfo != null) {
            adInfo.release();
            adInfo = null;
        }
    }
}
