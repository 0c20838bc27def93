/*
 * Bridges the Baidu rewarded-video SDK's callbacks to the app's ADJgRewardVodAdListener. Most
 * callbacks are posted to a main-looper handler and forwarded only once adInfo exists, so events
 * that arrive before the info is built are dropped. With a bid callback, the first onAdLoaded
 * sends Baidu's bidding token into the bidding flow through BidHelper and marks it reported. A
 * later onAdLoaded, or the first one without bidding, builds and reports the RewardVodAdInfo.
 * setRewardAd must be called before loading completes, and release stops pending and later posts.
 */
package cn.jiguang.jgssp.adapter.baidu.ads;

import android.os.Handler;
import android.os.Looper;

import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;
import cn.jiguang.jgssp.adapter.baidu.info.RewardVodAdInfo;
import cn.jiguang.jgssp.adapter.baidu.support.BidHelper;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;

import com.baidu.mobads.sdk.api.RewardVideoAd;

public class RewardVodAdapter extends BaseAd<ADJgRewardVodAdListener> implements RewardVideoAd.RewardVideoAdListener {
    private ADSuyiBidAdapterCallback bidCallback;
    /**
     * Set once the bidding token has been sent, so the next onAdLoaded builds the ad instead of
     * bidding again.
     */
    private boolean biddingReported;
    private RewardVodAdInfo adInfo;
    private RewardVideoAd rewardAd;
    /**
     * release sets this to null, and post checks for that, so callbacks arriving after release are
     * silently dropped.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public RewardVodAdapter(String platformPosId, ADJgRewardVodAdListener adListener, ADSuyiBidAdapterCallback bidCallback) {
        super(platformPosId, adListener);
        this.bidCallback = bidCallback;
    }

    private void post(Runnable runnable) {
        if (mainHandler != null) {
            mainHandler.post(runnable);
        }
    }

    @Override
    public void onAdShow() {
        post(new Runnable() {
            @Override
            public void run() {
                if (getAdListener() != null && adInfo != null) {
                    getAdListener().onAdExpose(adInfo);
                }
            }
        });

    }

    @Override
    public void onAdClick() {
        post(new Runnable() {
            @Override
            public void run() {
                if (getAdListener() != null && adInfo != null) {
                    getAdListener().onAdClick(adInfo);
                }
            }
        });

    }

    @Override
    public void onAdClose(float v) {
        post(new Runnable() {
            @Override
            public void run() {
                if (getAdListener() != null && adInfo != null) {
                    getAdListener().onAdClose(adInfo);
                }
            }
        });

    }

    @Override
    public void onAdFailed(String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                // In bidding mode the failure goes to the bid callback instead of the listener, until
                // the info exists.
                if (bidCallback != null && adInfo == null) {
                    BidHelper.notifyBidFailed(bidCallback, -1, msg);
                } else {
                    RewardVodAdapter.this.onAdFailed(-1, msg);
                }
            }
        });
    }

    @Override
    public void onAdSkip(float v) {

    }

    @Override
    public void onVideoDownloadSuccess() {
        post(new Runnable() {
            @Override
            public void run() {
                if (getAdListener() != null && adInfo != null) {
                    getAdListener().onAdReceive(adInfo);
                    getAdListener().onVideoCache(adInfo);
                }
            }
        });
    }

    @Override
    public void onVideoDownloadFailed() {
        post(new Runnable() {
            @Override
            public void run() {
                if (getAdListener() != null && adInfo != null) {
                    // The SDK gives no reason for the failure, so a fixed -1 "unknown" error is
                    // built with this adapter's platform and position id.
                    getAdListener().onVideoError(adInfo, ADJgError.createErrorDesc(getPlatform(), getPlatformPosId(), -1, "unknown"));
                }
            }
        });
    }

    @Override
    public void playCompletion() {
        post(new Runnable() {
            @Override
            public void run() {
                if (getAdListener() != null && adInfo != null) {
                    getAdListener().onVideoComplete(adInfo);
                }
            }
        });
    }

    @Override
    public void onAdLoaded() {
        post(new Runnable() {
            @Override
            public void run() {
                // Without a stored ad there is no token and no ad to report. In bidding mode the
                // bid fails; otherwise the listener gets onAdFailed.
                if (rewardAd == null) {
                    if (bidCallback != null) {
                        BidHelper.notifyBidFailed(bidCallback, -1, "baidu rewardAd is null");
                    } else {
                        onAdFailed(-1, "baidu rewardAd is null");
                    }
                    return;
                }

                // On the first load in bidding mode only the token goes out and the ad is not
                // reported. biddingReported then sends the next load into the else branch.
                if (bidCallback != null && !biddingReported) {
                    BidHelper.postBiddingToken(mainHandler, bidCallback, rewardAd.getBiddingToken());
                    biddingReported = true;
                } else {
                    if (getAdListener() == null || rewardAd == null) {
                        return;
                    }
                    // stopTimeoutRunnable runs before the info is built, and onAdReceive is sent
                    // only when the new info reports it is ready.
                    stopTimeoutRunnable();
                    adInfo = new RewardVodAdInfo(getPlatformPosId());
                    adInfo.setAdapterAdInfo(rewardAd);
                    adInfo.setAdListener(getAdListener());
                    if (adInfo.isReady()) {
                        getAdListener().onAdReceive(adInfo);
                    }
                }
            }
        });
    }

    @Override
    public void onRewardVerify(boolean b) {
        if (getAdListener() == null || adInfo == null) {
            return;
        }
        getAdListener().onReward(adInfo);
    }

    /**
     * 释放
     */
    @Override
    public void release() {
        // Pending posted callbacks are removed and the handler is nulled before adInfo is
        // released, so none of them can run against a released info.
        super.release();
        rewardAd = null;
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        if (adInfo != null) {
            adInfo.release();
            adInfo = null;
        }
    }

    /**
     * Must be set before the SDK reports onAdLoaded; otherwise the load is reported as failed.
     */
    public void setRewardAd(RewardVideoAd rewardAd) {
        this.rewardAd = rewardAd;
    }

}
