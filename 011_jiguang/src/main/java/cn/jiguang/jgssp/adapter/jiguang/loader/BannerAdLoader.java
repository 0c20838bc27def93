/*
 * Loads a banner ad for a host banner request. It checks the ad, its container, the params and the
 * listener, then builds a BannerAdView with either the requested size or a default size and lets
 * that view do the loading; release() drops the view.
 */
package cn.jiguang.jgssp.adapter.jiguang.loader;

import cn.jiguang.jgssp.ad.ADJgBannerAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.entity.ADJgAdSize;
import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;
import cn.jiguang.jgssp.adapter.jiguang.widget.BannerAdView;
import cn.jiguang.jgssp.util.ADJgAdUtil;

/**
 * 横幅广告
 */
public class BannerAdLoader implements ADSuyiAdapterLoader<ADJgBannerAd, ADJgBannerAdListener> {
    /**
     * Holds the view from the latest load; it is null before any load and after release().
     */
    private BannerAdView bannerAdView;

    @Override
    public void loadAd(ADJgBannerAd jgBannerAd, ADSuyiAdapterParams adapterParams, ADJgBannerAdListener bannerAdListener) {
        if (ADJgAdUtil.isReleased(jgBannerAd)
                || jgBannerAd.getContainer() == null
                || adapterParams == null
                || adapterParams.getPlatformPosId() == null
                || bannerAdListener == null) {
            return;
        }

        ADSuyiPlatformPosId adSuyiPlatformPosId = adapterParams.getPlatformPosId();

        // Uses the position's own size when one is set, otherwise a 640 by 100 default, so the
        // view is never given a null size.
        ADJgAdSize adSize;
        if (adSuyiPlatformPosId.getAdSize() == null) {
            adSize = new ADJgAdSize(640, 100);
        } else {
            adSize = adSuyiPlatformPosId.getAdSize();
        }

        bannerAdView = new BannerAdView(jgBannerAd, adapterParams, bannerAdListener, adSize, jgBannerAd.getContainer());
        bannerAdView.loadBannerAd();
    }

    @Override
    public void onResumed() {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void release() {
        // The null check turns a repeated release, or a release before any load, into a no-op.
        if (bannerAdView != null) {
            bannerAdView.release();
            bannerAdView = null;
        }

    }
}
