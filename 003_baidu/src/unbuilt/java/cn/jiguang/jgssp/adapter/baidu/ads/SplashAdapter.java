/*
 * Bridges the Baidu splash SDK's callbacks to ADJgSplashAdListener, using the same two-step
 * bidding flow. The first onADLoaded with a bid callback sends the bidding token, and a later one,
 * or the first one without bidding, builds and reports a SplashAdInfo. Apart from onLpClosed,
 * callbacks go straight to the listener on the calling thread, and all of them stay silent until
 * adInfo exists.
 */
package cn.jiguang.jgssp.adapter.baidu.ads;

import android.os.Handler;
import android.os.Looper;

import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.adapter.baidu.info.SplashAdInfo;
import cn.jiguang.jgssp.adapter.baidu.support.BidHelper;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;

import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;

public class SplashAdapter extends BaseAd<ADJgSplashAdListener> implements SplashInteractionListener {
    private SplashAd splashAd;
    private SplashAdInfo adInfo;
    private ADSuyiBidAdapterCallback bidCallback;
    /**
     * Set once the token is sent, so the next onADLoaded delivers the ad instead.
     */
    private boolean biddingReported;

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public SplashAdapter(String platformPosId, ADJgSplashAdListener adListener, ADSuyiBidAdapterCallback bidCallback) {
        super(platformPosId, adListener);
        this.bidCallback = bidCallback;
    }

    @Override
    public void onLpClosed() {
        if (mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (getAdListener() != null && adInfo != null) {
                        getAdListener().onAdSkip(adInfo);
                        getAdListener().onAdClose(adInfo);
                    }
                }
            });
        }
    }

    @Override
    public void onAdDismissed() {
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdClose(adInfo);
        }
    }

    @Override
    public void onAdPresent() {
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdExpose(adInfo);
        }

    }

    @Override
    public void onAdClick() {
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdClick(adInfo);
        }

    }

    @Override
    public void onAdCacheFailed() {

    }

    @Override
    public void onAdFailed(String msg) {
        // In bidding mode the failure goes to the bid callback instead of the listener, until
        // the info exists.
        if (bidCallback != null && adInfo == null) {
            BidHelper.notifyBidFailed(bidCallback, -1, msg);
        } else {
            // Resolves to the base class's two-argument onAdFailed, not back to this one-argument
            // method.
            onAdFailed(-1, msg);
        }
    }

    @Override
    public void onAdCacheSuccess() {

    }


    @Override
    public void onADLoaded() {
        if (splashAd == null) {
            if (bidCallback != null) {
                BidHelper.notifyBidFailed(bidCallback, -1, "baidu splashAd is null");
            } else {
                onAdFailed(-1, "baidu splashAd is null");
            }
            return;
        }

        if (bidCallback != null && !biddingReported) {
            if (splashAd != null) {
                BidHelper.postBiddingToken(mainHandler, bidCallback, splashAd.getBiddingToken());
                biddingReported = true;
            }
        } else {
            // The info is built and onAdReceive is sent with no readiness check and no listener
            // set on the info.
            if (getAdListener() != null) {
                adInfo = new SplashAdInfo(getPlatformPosId());
                adInfo.setAdapterAdInfo(splashAd);
                getAdListener().onAdReceive(adInfo);
            }
        }
    }

    /**
     * 释放
     */
    @Override
    public void release() {
        // Only the info and the handler are cleared here, and splashAd is kept.
        super.release();
        if (adInfo != null) {
            adInfo.release();
            adInfo = null;
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }

    public void setSplashAd(SplashAd splashAd) {
        this.splashAd = splashAd;
    }
}
