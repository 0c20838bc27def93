/*
 * Loads a banner ad by building a BannerAdView from the placement settings and adding it to the
 * ad's container. There is no bidding path, and resume and pause do nothing. The created view is
 * kept only so that release() can tear it down.
 */
package cn.jiguang.jgssp.adapter.baidu.loader;

import android.app.Activity;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.ADJgBannerAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.entity.ADJgAdSize;
import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;
import cn.jiguang.jgssp.adapter.baidu.banner.BannerAdView;
import cn.jiguang.jgssp.util.ADJgAdUtil;

public class BannerAdLoader implements ADSuyiAdapterLoader<ADJgBannerAd, ADJgBannerAdListener> {

    private BannerAdView bannerView;

    /**
     * Returns silently, without calling the listener, when the ad is released or any required
     * input is missing.
     */
    @Override
    public void loadAd(ADJgBannerAd bannerAd,
                       ADSuyiAdapterParams adapterParams,
                       ADJgBannerAdListener listener) {
        //1.进行参数判断
        if (ADJgAdUtil.isReleased(bannerAd) ||
                bannerAd.getContainer() == null ||
                adapterParams == null ||
                adapterParams.getPlatformPosId() == null ||
                listener == null) {
            return;
        }
        ADSuyiPlatformPosId posId = adapterParams.getPlatformPosId();
        //百度adSize默认640*100
        ADJgAdSize adSize = posId.getAdSize() == null ?
                new ADJgAdSize(640, 100) :
                posId.getAdSize();
        // Auto refresh is switched on whenever the ad has a positive refresh interval, but the
        // interval value itself is not passed on.
        bannerView = new BannerAdView(bannerAd.getActivity(),
                adSize,
                bannerAd.getAutoRefreshInterval() > 0,
                posId.getPlatformPosId(),
                listener);
        //广告 item 高度，根据自身需求，进行调整
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width matches the container and height wraps, so the BannerAdView's ratio decides the
        // final height.
        bannerAd.getContainer().addView(bannerView, lp);
    }

    @Override
    public void onResumed() {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void release() {
        if (bannerView != null) {
            bannerView.release();
            bannerView = null;
        }
    }
}
