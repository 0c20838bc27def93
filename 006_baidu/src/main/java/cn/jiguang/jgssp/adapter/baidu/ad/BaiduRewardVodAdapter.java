/*
 * Bridges a Baidu rewarded-video ad to the ADJg reward listener. The Baidu ad object must be set
 * through setRewardVideoAd before onAdLoaded runs. That callback wraps the ad in a
 * RewardVodAdInfo, which the later show, click, close, completion and reward events reuse. While a
 * bid callback is present, load success and failure go to it instead of the listener, and the
 * listener is told only when notifyAdReceive clears the callback. Events that arrive after release
 * find the info null and are dropped.
 */
package cn.jiguang.jgssp.adapter.baidu.ad;

import android.os.Handler;
import android.os.Looper;

import cn.jiguang.jgssp.ad.data.ADJgBaseAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;
import cn.jiguang.jgssp.adapter.baidu.bidding.AdapterError;
import cn.jiguang.jgssp.adapter.baidu.bidwrapper.RewardVideoBidAd;
import cn.jiguang.jgssp.adapter.baidu.info.RewardVodAdInfo;
import cn.jiguang.jgssp.adapter.baidu.callback.BidResultCallback;

import com.baidu.mobads.sdk.api.RewardVideoAd;

import java.util.HashMap;

/**
 * Forwards Baidu reward video events to the ADJg listener. When a BidResultCallback is given, load
 * results go to it first, and the listener hears of the ad only after notifyAdReceive drops that
 * callback.
 */
public class BaiduRewardVodAdapter extends BaiduBaseAdapter<ADJgRewardVodAdListener> implements RewardVideoAd.RewardVideoAdListener {

    private Handler handler = new Handler(Looper.getMainLooper());

    private RewardVodAdInfo rewardAdInfo;

    private RewardVideoAd rewardVideoAd;

    private BidResultCallback callback;

    public BaiduRewardVodAdapter(String platformPosId,
                                 ADJgRewardVodAdListener adSuyiAdapterListener,
                                 BidResultCallback callback) {
        super(platformPosId, adSuyiAdapterListener);
        this.callback = callback;
    }

    public void setRewardVideoAd(RewardVideoAd rewardVideoAd) {
        this.rewardVideoAd = rewardVideoAd;
    }

    @Override
    public void onAdLoaded() {
        // Without the ad object there is nothing to wrap, so the load fails with code -20110. The
        // failure goes to the bid callback during bidding, or to the listener otherwise.
        if (this.rewardVideoAd == null) {
            if (callback != null) {
                callback.onBidError(new AdapterError(-20110, "返回的广告数据为空"));
            } else {
                onAdFailed(-20110, "返回的广告数据为空");
            }
            return;
        }

        // The info is built even when no listener is set, although in that case no load result is
        // reported below.
        rewardAdInfo = new RewardVodAdInfo(getPlatformPosId());
        rewardAdInfo.setAdapterAdInfo(rewardVideoAd);
        rewardAdInfo.setAdListener(getAdListener());

        if (getAdListener() != null) {
            if (callback != null) {
                // During bidding the wrapped ad goes to the auction, and the listener hears
                // nothing until notifyAdReceive is called.
                callback.onBidSuccess(new RewardVideoBidAd(rewardVideoAd));
            } else {
                notifyAdReceive();
            }
        }
    }

    public void notifyAdReceive() {
        /**
         * {@link ADJgRewardVodAdListener#onAdReceive(ADJgBaseAdInfo)}
         * {@link ADJgRewardVodAdListener#onVideoCache(ADJgBaseAdInfo)}
         */
        if (callback != null) {
            // Releasing and nulling the callback first ends bidding mode, so later onAdFailed and
            // download callbacks reach the listener instead.
            callback.release();
            callback = null;
        }
        if (getAdListener() != null) {
            if (rewardAdInfo != null) {
                getAdListener().onAdReceive(rewardAdInfo);
                // onVideoCache is sent here only if the video is already ready; otherwise
                // onVideoDownloadSuccess may report it once the download finishes.
                if (rewardAdInfo.isReady()) {
                    getAdListener().onVideoCache(rewardAdInfo);
                }
            } else {
                onAdFailed(-20110, "返回的广告数据为空");
            }
        }
    }

    @Override
    public void onAdShow() {
        /**
         * {@link ADJgRewardVodAdListener#onAdExpose(ADJgBaseAdInfo)}
         */
        if (getAdListener() != null && rewardAdInfo != null) {
            getAdListener().onAdExpose(rewardAdInfo);
        }
    }

    @Override
    public void onAdClick() {
        /**
         * {@link ADJgRewardVodAdListener#onAdClick(ADJgBaseAdInfo)}
         */
        if (getAdListener() != null && rewardAdInfo != null) {
            getAdListener().onAdClick(rewardAdInfo);
        }
    }

    @Override
    public void onAdClose(float v) {
        /**
         * {@link ADJgRewardVodAdListener#onAdClose(ADJgBaseAdInfo)}
         */
        if (getAdListener() != null && rewardAdInfo != null) {
            getAdListener().onAdClose(rewardAdInfo);
        }
    }

    @Override
    public void onAdFailed(String reason) {
        // Baidu supplies only a reason text, so code -1 is used. The bid callback receives it
        // while bidding is still open.
        if (callback != null) {
            callback.onBidError(new AdapterError(-1, reason));
        } else {
            onAdFailed(-1, reason);
        }
    }

    @Override
    public void onVideoDownloadSuccess() {
        // This is skipped while a bid callback is set, so a download that finishes mid-auction
        // does not announce the ad before notifyAdReceive.
        if (callback == null && getAdListener() != null && rewardAdInfo != null) {
            getAdListener().onAdReceive(rewardAdInfo);
            getAdListener().onVideoCache(rewardAdInfo);
        }
    }

    @Override
    public void onVideoDownloadFailed() {
        // onVideoError is sent even when rewardAdInfo is still null. It carries code -1 and
        // "unknown" because Baidu gives no cause.
        if (callback == null && getAdListener() != null) {
            getAdListener().onVideoError(rewardAdInfo,
                    ADJgError.createErrorDesc(getPlatform(), getPlatformPosId(), -1, "unknown"));
        }
    }

    @Override
    public void playCompletion() {
        if (getAdListener() != null && rewardAdInfo != null) {
            getAdListener().onVideoComplete(rewardAdInfo);
        }
    }

    @Override
    public void onAdSkip(float v) {

    }

    @Override
    public void onRewardVerify(boolean verify) {
        if (getAdListener() != null && rewardAdInfo != null) {
            // A fresh map replaces the info's reward map on each call and holds only the verify
            // flag under the key "rewardVerify".
            HashMap<String, Object> extObject = new HashMap<>();
            extObject.put("rewardVerify", verify);
            rewardAdInfo.setRewardMap(extObject);
            getAdListener().onReward(rewardAdInfo);
        }
    }

    @Override
    public void release() {
        super.release();
        this.rewardVideoAd = null;
        if (handler != null) {
            // A null token removes every pending callback and message queued on this handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // The info is released and nulled, so any late Baidu event fails the null checks and is
        // ignored.
        if (rewardAdInfo != null) {
            rewardAdInfo.release();
            rewardAdInfo = null;
        }
    }
}
