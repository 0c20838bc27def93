/*
 * Loads an interstitial ad through the SDK's InterstitialAdLoader, either directly via loadAd or
 * as a bid via init followed by bid. Both entry points store the ad, params and listener in fields
 * and go through tryLoad, which checks them and calls loadInterstitial. Once a bid has built the
 * listener, a later loadAd reuses it and only calls dispatchReady instead of requesting again.
 */
package cn.jiguang.jgssp.adapter.huiying.loader;

import cn.haorui.sdk.core.ad.interstitial.InterstitialAdLoader;
import cn.jiguang.jgssp.ad.ADJgInterstitialAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.adapter.huiying.listener.HuiyingInterstitialListener;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;
import cn.jiguang.jgssp.bid.ADSuyiBidParams;
import cn.jiguang.jgssp.bid.manager.ADSuyiBidManager;
import cn.jiguang.jgssp.util.ADJgAdUtil;

/**
 * 加载
 */
public class MyInterstitialAdLoader implements ADSuyiAdapterLoader<ADJgInterstitialAd, ADJgInterstitialAdListener>, ADSuyiBidManager {

    private HuiyingInterstitialListener interstitialListener;

    private ADJgInterstitialAdListener listener;
    private ADJgInterstitialAd ad;
    private ADSuyiAdapterParams adapterParams;
    private InterstitialAdLoader loader;
    /**
     * Set only by bid. While it is null, loads pass a null callback into the listener and every
     * call starts a new request.
     */
    private ADSuyiBidAdapterCallback bidCallback;

    private void tryLoad() {
        if (ADJgAdUtil.isReleased(ad)) {
            return;
        }
        if (adapterParams != null && adapterParams.getPlatform() != null
                && adapterParams.getPlatformPosId() != null && listener != null) {
            ADSuyiPlatformPosId platformPosId = adapterParams.getPlatformPosId();
            loadInterstitial(ad, listener, platformPosId);
        }
    }

    private void loadInterstitial(ADJgInterstitialAd ad, ADJgInterstitialAdListener listener, ADSuyiPlatformPosId platformPosId) {
        // Both are set only after bid has run and its load built the listener, so the later loadAd
        // call replays that result instead of loading twice.
        if (bidCallback != null && interstitialListener != null) {
            //已经返回缓存
            interstitialListener.dispatchReady();
            return;
        }
        interstitialListener = new HuiyingInterstitialListener(platformPosId.getPlatformPosId(), listener, bidCallback);
        loader = new InterstitialAdLoader(ad.getActivity(), platformPosId.getPlatformPosId(), interstitialListener);
        loader.loadAd();
    }

    @Override
    public void loadAd(ADJgInterstitialAd ad, ADSuyiAdapterParams adapterParams, ADJgInterstitialAdListener listener) {
        this.ad = ad;
        this.adapterParams = adapterParams;
        this.listener = listener;
        tryLoad();
    }

    public void onResumed() {

    }

    public void onPaused() {

    }

    public void release() {
        if (loader != null) {
            loader.destroy();
            loader = null;
        }
    }

    /**
     * The type checks guard the casts, so a mismatched ad or listener leaves the earlier field
     * untouched; adapterParams is overwritten even with null.
     */
    public void init(ADSuyiPlatformPosId platformPosId, String extra, ADSuyiBidParams buildBidParams) {
        if (buildBidParams != null) {
            if (buildBidParams.getSuyiAd() instanceof ADJgInterstitialAd) {
                ad = (ADJgInterstitialAd) buildBidParams.getSuyiAd();
            }
            adapterParams = buildBidParams.getAdapterParams();
            if (buildBidParams.getListener() instanceof ADJgInterstitialAdListener) {
                listener = (ADJgInterstitialAdListener) buildBidParams.getListener();
            }
        }
    }

    /**
     * The callback is stored before tryLoad because the new HuiyingInterstitialListener is built
     * with it, and its presence lets the next loadAd reuse that listener.
     */
    public void bid(ADSuyiBidAdapterCallback callback) {
        bidCallback = callback;
        tryLoad();
    }
}
