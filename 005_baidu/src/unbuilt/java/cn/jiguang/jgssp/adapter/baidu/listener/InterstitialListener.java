/*
 * Bridges Baidu's express interstitial callbacks to the framework's interstitial listener. The
 * ExpressInterstitialAd is passed in up front; onADLoaded wraps it in a BaiduInterstitialAdInfo.
 * It then either reports an ExpressInterstitialBid to the AdLoadCallback (bidding) or delivers at
 * once. While a callback is held, load failures go to it, and cache, download and exposure events
 * are not forwarded. Once the callback is cleared, those events reach the listener directly.
 * release drops the ad, the pending handler messages and the wrapper.
 */
package cn.jiguang.jgssp.adapter.baidu.listener;

import android.os.Handler;
import android.os.Looper;

import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.adapter.baidu.ads.BaiduInterstitialAdInfo;
import cn.jiguang.jgssp.adapter.baidu.bidresult.AdLoadCallback;
import cn.jiguang.jgssp.adapter.baidu.listener.bidding.BaiduAdError;
import cn.jiguang.jgssp.adapter.baidu.bidding.ExpressInterstitialBid;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;

public class InterstitialListener extends BaiduAdapterListener<ADJgInterstitialAdListener> implements ExpressInterstitialListener {


    private ExpressInterstitialAd expressAd;
    /**
     * Non-null while a bid is pending; whether it is present decides if failures and cache events
     * go to the bidder or to the listener.
     */
    private AdLoadCallback callback;
    private BaiduInterstitialAdInfo adInfo;
    private Handler handler = new Handler(Looper.getMainLooper());

    public InterstitialListener(String platformPosId, ADJgInterstitialAdListener adListener, ExpressInterstitialAd ad, AdLoadCallback callback) {
        super(platformPosId, adListener);
        this.expressAd = ad;
        this.callback = callback;
    }

    @Override
    public void onADLoaded() {
        if (expressAd == null) {
            if (callback != null) {
                callback.onLoadFailed(new BaiduAdError(-20110, "返回的广告数据为空"));
                return;
            } else {
                onAdFailed(-20110, "返回的广告数据为空");
                return;
            }
        } else {
            adInfo = new BaiduInterstitialAdInfo(getPlatformPosId());
            adInfo.setAdapterAdInfo(expressAd);
        }
        // In bidding mode the bid is reported on load; otherwise success is reported only when the
        // ad says it is ready, and if it is not, the later cache or download callbacks deliver it.
        if (getAdListener() != null && (callback != null || expressAd.isReady())) {
            if (callback != null) {
                callback.onLoadSuccess(new ExpressInterstitialBid(expressAd));
            } else {
                deliverResult();
            }
        }
    }

    public void deliverResult() {
        // Clearing the callback first makes the onAdFailed below take the listener path instead of
        // going back to the bidder.
        if (callback != null) {
            callback.release();
            callback = null;
        }
        if (getAdListener() != null) {
            if (adInfo != null) {
                getAdListener().onAdReceive(adInfo);
                // Ready is announced only when the wrapper reports it, and always after the
                // receive event.
                if (adInfo.isReady()) {
                    getAdListener().onAdReady(adInfo);
                }
            } else {
                onAdFailed(-20110, "返回的广告数据为空");
            }
        }
    }

    @Override
    public void onAdClick() {
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdClick(adInfo);
        }
    }

    @Override
    public void onAdClose() {
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdClose(adInfo);
        }
    }

    @Override
    public void onAdFailed(int errorCode, String errorMessage) {
        // Overrides the base so that, while bidding, failures raised here (including those from
        // onADLoaded) go to the callback instead of the listener.
        if (callback != null) {
            callback.onLoadFailed(new BaiduAdError(errorCode, errorMessage));
        } else {
            super.onAdFailed(errorCode, errorMessage);
        }
    }

    @Override
    public void onNoAd(int errorCode, String errorMessage) {
        if (callback != null) {
            callback.onLoadFailed(new BaiduAdError(errorCode, errorMessage));
        } else {
            onAdFailed(errorCode, errorMessage);
        }
    }

    @Override
    public void onADExposed() {
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdExpose(adInfo);
        }
    }

    @Override
    public void onADExposureFailed() {
        if (callback == null) {
            onAdFailed(-1, "baidu ad exposure failed");
        }
    }

    @Override
    public void onAdCacheSuccess() {
        // Non-bidding mode only: sends receive and ready to the listener for the stored wrapper.
        if (callback == null && getAdListener() != null && adInfo != null) {
            getAdListener().onAdReceive(adInfo);
            getAdListener().onAdReady(adInfo);
        }
    }

    @Override
    public void onAdCacheFailed() {
        if (callback == null) {
            onAdFailed(-1, "baidu ad cache failed");
        }
    }

    @Override
    public void onVideoDownloadSuccess() {
        if (callback == null && getAdListener() != null && adInfo != null) {
            getAdListener().onAdReceive(adInfo);
            getAdListener().onAdReady(adInfo);
        }
    }

    @Override
    public void onVideoDownloadFailed() {
        if (callback == null) {
            onAdFailed(-1, "baidu video download failed");
        }
    }

    @Override
    public void onLpClosed() {

    }

    @Override
    public void release() {
        super.release();
        expressAd = null;
        if (handler != null) {
            // Removes any posted runnables so that nothing runs against the released listener.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (adInfo != null) {
            adInfo.release();
            adInfo = null;
        }
    }
}
