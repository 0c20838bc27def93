/*
 * Loads a banner ad into the ad's container through the SDK's BannerAdLoader, and
 * HuiyingBannerListener passes the SDK's events on to the framework listener. Each time loadAd
 * passes its checks it builds a new listener and loader. release tears them down, listener first
 * and then loader, and nulls both.
 */
package cn.jiguang.jgssp.adapter.huiying.loader;

import cn.haorui.sdk.core.ad.banner.BannerAdLoader;
import cn.jiguang.jgssp.ad.ADJgBannerAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;
import cn.jiguang.jgssp.adapter.huiying.listener.HuiyingBannerListener;
import cn.jiguang.jgssp.util.ADJgAdUtil;

/**
 * 加载
 */
public class MyBannerAdLoader implements ADSuyiAdapterLoader<ADJgBannerAd, ADJgBannerAdListener> {
    /**
     * Created on each load and kept so release can call release on it; it is null before the first
     * load and after release.
     */
    private HuiyingBannerListener bannerListener;
    private BannerAdLoader bannerLoader;

    @Override
    public void loadAd(ADJgBannerAd ad, ADSuyiAdapterParams adapterParams, ADJgBannerAdListener listener) {
        if (ADJgAdUtil.isReleased(ad)) {
            return;
        }
        // A missing container, params, platform, position id or listener skips the load silently,
        // and no error reaches the listener.
        if (ad.getContainer() != null && adapterParams != null
                && adapterParams.getPlatform() != null
                && adapterParams.getPlatformPosId() != null && listener != null) {

            ADSuyiPlatformPosId platformPosId = adapterParams.getPlatformPosId();
            bannerListener = new HuiyingBannerListener(platformPosId.getPlatformPosId(), listener, ad.getContainer());
            bannerLoader = new BannerAdLoader(ad.getActivity(), platformPosId.getPlatformPosId(), bannerListener);
            bannerLoader.loadAd();
        }
    }

    public void onResumed() {

    }

    public void onPaused() {

    }

    public void release() {
        if (bannerListener != null) {
            bannerListener.release();
            bannerListener = null;
        }
        if (bannerLoader != null) {
            bannerLoader.destroy();
            bannerLoader = null;
        }
    }
}
