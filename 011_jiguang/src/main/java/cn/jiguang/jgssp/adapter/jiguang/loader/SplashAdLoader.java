/*
 * Loads a splash ad through the native ad API and passes the result to an adapter SplashAdListener
 * that also receives the host's container. loadAd returns without a callback if the ad is released
 * or if the container, platform, position id or listener is missing. Otherwise it stores the
 * wrapper, requests an ad for the position, and forwards both callbacks to whichever wrapper the
 * field holds when they fire. release() releases and clears the wrapper, so later results go
 * nowhere.
 */
package cn.jiguang.jgssp.adapter.jiguang.loader;

import cn.jiguang.ads.nativ.api.JNativeAd;
import cn.jiguang.ads.nativ.api.JNativeAdApi;
import cn.jiguang.ads.nativ.api.JNativeAdSlot;
import cn.jiguang.ads.nativ.callback.OnNativeAdLoadListener;
import cn.jiguang.jgssp.ad.ADJgSplashAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.adapter.jiguang.listener.SplashAdListener;
import cn.jiguang.jgssp.util.ADJgAdUtil;
import cn.jiguang.union.ads.base.api.JAdError;

import java.util.List;

/**
 * 开屏
 */
public class SplashAdLoader implements ADSuyiAdapterLoader<ADJgSplashAd, ADJgSplashAdListener> {
    /**
     * Null before a load and after release(); the anonymous callback relies on this to drop late
     * results.
     */
    private SplashAdListener splashAdListener;

    @Override
    public void loadAd(ADJgSplashAd jgSplashAd, ADSuyiAdapterParams adapterParams, ADJgSplashAdListener splashAdListener) {
        if (ADJgAdUtil.isReleased(jgSplashAd)
                || jgSplashAd.getContainer() == null
                || adapterParams == null
                || adapterParams.getPlatform() == null
                || adapterParams.getPlatformPosId() == null
                || splashAdListener == null) {
            return;
        }


        ADSuyiPlatformPosId adSuyiPlatformPosId = adapterParams.getPlatformPosId();

        // Created before the request, so the field is set by the time the SDK calls back; the
        // container passed here is the one checked for null above.
        this.splashAdListener = new SplashAdListener(jgSplashAd.getContainer(), adSuyiPlatformPosId.getPlatformPosId(), splashAdListener);

        JNativeAdSlot slot = new JNativeAdSlot.Builder()
                .setLoader(1)
                .setRender(1)
                .setAdStyle(6)
                .setAdPosition(adSuyiPlatformPosId.getPlatformPosId())
                .build();

        JNativeAdApi.loadNativeAd(jgSplashAd.getActivity(), slot, new OnNativeAdLoadListener() {
            @Override
            public void onError(JAdError jAdError) {
                if (SplashAdLoader.this.splashAdListener != null) {
                    SplashAdLoader.this.splashAdListener.onError(jAdError);
                }
            }

            @Override
            public void onLoaded(List<JNativeAd> nativeAdList) {
                if (SplashAdLoader.this.splashAdListener != null) {
                    SplashAdLoader.this.splashAdListener.onLoaded(nativeAdList);
                }
            }
        });


    }

    @Override
    public void onResumed() {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void release() {
        // The guard turns a second release(), or one made before any load, into a no-op.
        if (splashAdListener != null) {
            splashAdListener.release();
            splashAdListener = null;
        }
    }
}
