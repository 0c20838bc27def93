/*
 * Adapts Baidu express interstitial callbacks to an ADJgInterstitialAdListener. onADLoaded wraps
 * the SDK ad given to the constructor in an InterstitialAdInfo. In bidding mode it hands an
 * ExpressInterstitialBidAd to the bid callback and waits for deliverAd. Otherwise it reports at
 * once if the ad is ready, or waits for the cache or video download callback. Failure paths check
 * callback, so an error reaches the bid flow while callback is set and the listener afterwards.
 * Click, close and expose are forwarded only once an info exists.
 */
package cn.jiguang.jgssp.adapter.baidu.ad;

import android.os.Handler;
import android.os.Looper;

import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.adapter.baidu.bidding.AdapterError;
import cn.jiguang.jgssp.adapter.baidu.bidwrapper.ExpressInterstitialBidAd;
import cn.jiguang.jgssp.adapter.baidu.callback.BidResultCallback;
import cn.jiguang.jgssp.adapter.baidu.info.InterstitialAdInfo;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;

/**
 * Works in two modes. With a BidResultCallback, load results go to the bidding flow and the listener
 * hears nothing until deliverAd. Without one, results go straight to the listener.
 */
public class BaiduInterstitialAdapter extends BaiduBaseAdapter<ADJgInterstitialAdListener> implements ExpressInterstitialListener {

    /**
     * A null value here at load time is treated as an empty response, reported with code -20110.
     */
    private ExpressInterstitialAd interstitialAd;
    private InterstitialAdInfo adInfo;

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Non-null means bidding mode. deliverAd releases and clears it, which switches all later
     * reporting to the listener.
     */
    private BidResultCallback callback;

    public BaiduInterstitialAdapter(String platformPosId, ADJgInterstitialAdListener adListener, ExpressInterstitialAd interstitialAd, BidResultCallback callback) {
        super(platformPosId, adListener);
        this.interstitialAd = interstitialAd;
        this.callback = callback;
    }

    @Override
    public void onADLoaded() {
        if (interstitialAd == null) {
            if (null != callback) {
                callback.onBidError(new AdapterError(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a"));
            } else {
                onAdFailed(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
            }
            return;
        }
        adInfo = new InterstitialAdInfo(getPlatformPosId());
        adInfo.setAdapterAdInfo(interstitialAd);
        // While bidding, the bid is settled here. Outside bidding, if the ad is not ready yet,
        // nothing is reported here, and the cache and video download callbacks send receive and
        // ready later.
        if (getAdListener() != null && (null != callback || interstitialAd.isReady())) {
            if (null != callback) {
                callback.onBidSuccess(new ExpressInterstitialBidAd(interstitialAd));
            } else {
                deliverAd();
            }
        }
    }

    /**
     * Called once the bid is won. The callback is released and cleared first, so a missing info
     * falls through onAdFailed to the listener instead of the bid flow. Receive is sent whenever
     * an info exists; ready is sent only if the info reports itself ready.
     */
    public void deliverAd() {
        if (null != callback){
            callback.release();
            callback = null;
        }
        if (getAdListener() != null) {
            if (adInfo != null) {
                getAdListener().onAdReceive(adInfo);
                if (adInfo.isReady()) {
                    getAdListener().onAdReady(adInfo);
                }
            } else {
                onAdFailed(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
            }
        }
    }

    @Override
    public void onAdClick() {
        if (getAdListener() == null || adInfo == null) {
            return;
        }
        getAdListener().onAdClick(adInfo);
    }

    @Override
    public void onAdClose() {
        if (getAdListener() == null || adInfo == null) {
            return;
        }
        getAdListener().onAdClose(adInfo);
    }

    /**
     * Overrides the base report: while bidding, the code and message become an AdapterError for
     * the bid callback.
     */
    @Override
    public void onAdFailed(int code, String message) {
        if (null != callback){
            callback.onBidError(new AdapterError(code,message));
        }else {
            super.onAdFailed(code, message);
        }
    }

    @Override
    public void onNoAd(int code, String message) {
        if (null != callback){
            callback.onBidError(new AdapterError(code,message));
        }else {
            // Callback is null on this branch, so onAdFailed passes straight to the base report
            // with the SDK's own code.
            onAdFailed(code, message);
        }
    }

    @Override
    public void onADExposed() {
        if (getAdListener() == null || adInfo == null) return;
        getAdListener().onAdExpose(adInfo);
    }

    @Override
    public void onADExposureFailed() {
        // Exposure, cache and video download failures are ignored while bidding and reported with
        // code -1 otherwise.
        if (null == callback){
            onAdFailed(-1, "baidu ad exposure failed");
        }
    }

    @Override
    public void onAdCacheSuccess() {
        // Like onVideoDownloadSuccess, this reports receive and ready only outside bidding, and
        // only after onADLoaded has built the info.
        if (null == callback && getAdListener() != null && adInfo != null){
            getAdListener().onAdReceive(adInfo);
            getAdListener().onAdReady(adInfo);
        }
    }

    @Override
    public void onAdCacheFailed() {
        if (null == callback){
            onAdFailed(-1, "baidu ad cache failed");
        }
    }

    @Override
    public void onVideoDownloadSuccess() {
        if (null == callback && getAdListener() != null && adInfo != null){
            getAdListener().onAdReceive(adInfo);
            getAdListener().onAdReady(adInfo);
        }
    }

    @Override
    public void onVideoDownloadFailed() {
        if (null == callback){
            onAdFailed(-1, "baidu video download failed");
        }
    }

    @Override
    public void onLpClosed() {

    }

    @Override
    public void release() {
        super.release();
        // Dropping the SDK ad and the info makes later load, click, close and expose callbacks
        // return early. Pending main-thread messages are removed before the handler is dropped.
        interstitialAd = null;

        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }

        if (adInfo != null) {
            adInfo.release();
            adInfo = null;
        }
    }
}
