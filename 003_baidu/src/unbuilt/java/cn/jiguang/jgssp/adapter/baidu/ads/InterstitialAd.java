/*
 * Drives an express interstitial ad from the SDK and reports its lifecycle to the interstitial
 * listener, with an optional bidding phase. With a bid callback, the first load only posts the
 * ad's bidding token through BidHelper. A later load, or the first load without bidding, wraps the
 * ad in an InterstitialAdInfo and reports it as received and ready if it is ready. Cache and video
 * download success report the existing info the same way. Click, close and expose forward that
 * info.
 */
package cn.jiguang.jgssp.adapter.baidu.ads;

import android.os.Handler;
import android.os.Looper;

import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.adapter.baidu.info.InterstitialAdInfo;
import cn.jiguang.jgssp.adapter.baidu.support.BidHelper;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;

public class InterstitialAd extends BaseAd<ADJgInterstitialAdListener> implements ExpressInterstitialListener {
    private ExpressInterstitialAd ad;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private InterstitialAdInfo adInfo;

    /**
     * When this is null there is no bidding, so the first load builds the info and failures go to
     * the listener.
     */
    private ADSuyiBidAdapterCallback bidCallback;
    /**
     * Set once the token is posted, so only the first load in bidding mode sends a token and each
     * later load builds the info.
     */
    private boolean biddingSent;


    public InterstitialAd(String posId, ADJgInterstitialAdListener adListener, ExpressInterstitialAd ad, ADSuyiBidAdapterCallback bidCallback) {
        super(posId, adListener);
        this.ad = ad;
        this.bidCallback = bidCallback;
    }

    @Override
    public void onLpClosed() {

    }

    @Override
    public void onADLoaded() {
        // Failure goes to the bid callback while bidding, otherwise to the listener. The other
        // failure callbacks below route the same way; exposure, cache and download failures go to
        // the listener once the info exists.
        if (ad == null) {
            // ad is null when none was passed in or after release, so a load at that point is
            // reported as a failure instead of building an info.
            if (bidCallback != null) {
                BidHelper.notifyBidFailed(bidCallback, -1, "baidu rewardAd is null");
            } else {
                onAdFailed(-1, "baidu rewardAd is null");
            }
            return;
        }
        if (bidCallback != null && !biddingSent) {
            BidHelper.postBiddingToken(mainHandler, bidCallback, ad.getBiddingToken());
            biddingSent = true;
        } else {
            if (getAdListener() != null) {
                adInfo = new InterstitialAdInfo(getPlatformPosId());
                adInfo.setAdapterAdInfo(ad);
                // If the ad is not ready yet nothing is reported here; onAdCacheSuccess or
                // onVideoDownloadSuccess can report the info later.
                if(adInfo.isReady()){
                    getAdListener().onAdReceive(adInfo);
                    getAdListener().onAdReady(adInfo);
                }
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
    public void onNoAd(int i, String s) {
        //广告失败，包含竞价失败
        if (bidCallback != null) {
            // This checks only bidCallback, so with bidding on, a no-ad error goes to the bid
            // callback even after the info exists.
            BidHelper.notifyBidFailed(bidCallback, i, s);
        } else {
            onAdFailed(i, s);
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
        if (bidCallback != null && adInfo == null) {
            BidHelper.notifyBidFailed(bidCallback, -1, "baidu ad exposure failed");
        } else {
            onAdFailed(-1, "baidu ad exposure failed");
        }
    }

    @Override
    public void onAdCacheSuccess() {
        // Depends on the info built by onADLoaded, so the event is dropped if it arrives before
        // that.
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdReceive(adInfo);
            getAdListener().onAdReady(adInfo);
        }
    }

    @Override
    public void onAdCacheFailed() {
        if (bidCallback != null && adInfo == null) {
            BidHelper.notifyBidFailed(bidCallback, -1, "baidu ad cache failed");
        } else {
            onAdFailed(-1, "baidu ad cache failed");
        }
    }

    @Override
    public void onVideoDownloadSuccess() {
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdReceive(adInfo);
            getAdListener().onAdReady(adInfo);
        }
    }

    @Override
    public void onVideoDownloadFailed() {
        if (bidCallback != null && adInfo == null) {
            BidHelper.notifyBidFailed(bidCallback, -1, "baidu video download failed");
        } else {
            onAdFailed(-1, "baidu video download failed");
        }
    }


    @Override
    public void release() {
        super.release();
        // Clearing ad sends a later onADLoaded down the failure branch. Removing callbacks drops
        // any bidding token post still queued on the main thread.
        ad = null;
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
