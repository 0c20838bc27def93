/*
 * Loads an interstitial ad through the native ad API and passes the outcome to an adapter
 * InterstitialAdListener that wraps the host listener. loadAd checks its inputs and returns
 * without any callback when one is missing. loadInterstitialExpress creates the wrapper, stores it
 * in a field, builds a one-ad slot for the position and starts the asynchronous load. The load
 * callbacks read that field when they fire, so release(), which releases and clears it, stops
 * later results from reaching the host.
 */
package cn.jiguang.jgssp.adapter.jiguang.loader;

import cn.jiguang.ads.nativ.api.JNativeAd;
import cn.jiguang.ads.nativ.api.JNativeAdApi;
import cn.jiguang.ads.nativ.api.JNativeAdSlot;
import cn.jiguang.ads.nativ.callback.OnNativeAdLoadListener;
import cn.jiguang.jgssp.ad.ADJgInterstitialAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.adapter.jiguang.listener.InterstitialAdListener;
import cn.jiguang.jgssp.util.ADJgAdUtil;
import cn.jiguang.union.ads.base.api.JAdError;

import java.util.List;

/**
 * 插屏广告
 */
public class InterstitialAdLoader implements ADSuyiAdapterLoader<ADJgInterstitialAd, ADJgInterstitialAdListener> {
    /**
     * Set by each load and cleared by release(). The async callbacks look it up when they are
     * called rather than capturing it.
     */
    private InterstitialAdListener interstitialAdListener;

    /**
     * The listener parameter hides the field of the same name, so the field is reached through
     * this.
     */
    private void loadInterstitialExpress(ADJgInterstitialAd jgInterstitialAd, ADJgInterstitialAdListener interstitialAdListener, ADSuyiPlatformPosId adSuyiPlatformPosId) {
        this.interstitialAdListener = new InterstitialAdListener(adSuyiPlatformPosId.getPlatformPosId(), interstitialAdListener);
        // Requests a single ad for the platform position id; the other builder values are
        // constants for this loader.
        JNativeAdSlot slot = new JNativeAdSlot.Builder()
                .setLoader(1)
                .setRender(1)
                .setAdStyle(2)
                .setAdPosition(adSuyiPlatformPosId.getPlatformPosId())
                .setAdCount(1)
                .build();
        JNativeAdApi.loadNativeAd(jgInterstitialAd.getActivity(), slot, new OnNativeAdLoadListener() {
            @Override
            public void onError(JAdError jAdError) {
                // The field may have been cleared by release() before the SDK answers; in that
                // case the result is dropped.
                if (InterstitialAdLoader.this.interstitialAdListener != null) {
                    InterstitialAdLoader.this.interstitialAdListener.onError(jAdError);
                }
            }

            @Override
            public void onLoaded(List<JNativeAd> nativeAdList) {
                if (InterstitialAdLoader.this.interstitialAdListener != null) {
                    InterstitialAdLoader.this.interstitialAdListener.onLoaded(nativeAdList);
                }
            }
        });
    }


    @Override
    public void loadAd(ADJgInterstitialAd jgInterstitialAd, ADSuyiAdapterParams adapterParams, ADJgInterstitialAdListener interstitialAdListener) {
        if (ADJgAdUtil.isReleased(jgInterstitialAd)
                || adapterParams == null
                || adapterParams.getPlatform() == null
                || adapterParams.getPlatformPosId() == null
                || interstitialAdListener == null) {
            return;
        }

        ADSuyiPlatformPosId adSuyiPlatformPosId = adapterParams.getPlatformPosId();
        loadInterstitialExpress(jgInterstitialAd, interstitialAdListener, adSuyiPlatformPosId);
    }

    @Override
    public void onResumed() {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void release() {
        if (interstitialAdListener != null) {
            interstitialAdListener.release();
            interstitialAdListener = null;
        }
    }
}
