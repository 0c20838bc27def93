/*
 * Bridges Mintegral reward video callbacks to the ADJgRewardVodAdListener held by the base class.
 * Load callbacks build a single RewardVodAdInfo that wraps the handler and report it as received.
 * Later expose, click, error, complete, reward and close callbacks forward that same object, and
 * they are dropped while it is still null. release detaches this object from the handler and frees
 * the ad info.
 */
package cn.jiguang.jgssp.adapter.mintegral.listener;

import cn.jiguang.jgssp.ad.ADJgRewardVodAd;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;
import cn.jiguang.jgssp.adapter.mintegral.ad.RewardVodAdInfo;
import cn.jiguang.jgssp.adapter.mintegral.callback.BaseAdapterListener;

import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

import java.util.HashMap;
import java.util.Map;

public class RewardVodListener extends BaseAdapterListener<ADJgRewardVodAdListener> implements RewardVideoListener {

    /**
     * Cleared by release; a load callback that finds it null reports a failure instead of an ad.
     */
    private MBRewardVideoHandler handler;
    /**
     * Set once by notifyAdLoaded and cleared by release; every forwarding callback checks it for
     * null before calling the listener.
     */
    private RewardVodAdInfo adInfo;
    /**
     * Handed to RewardVodAdInfo when the ad info is created.
     */
    private ADJgRewardVodAd rewardVodAd;

    public RewardVodListener(MBRewardVideoHandler handler, String platformPosId, ADJgRewardVodAdListener listener, ADJgRewardVodAd rewardVodAd) {
        super(platformPosId, listener);
        this.handler = handler;
        this.rewardVodAd = rewardVodAd;
    }

    /**
     * Builds and reports the ad info only when none exists yet, so onLoadSuccess and
     * onVideoLoadSuccess both firing still produce a single onAdReceive. stopTimeoutRunnable runs
     * first, even when nothing is reported afterwards.
     */
    private void notifyAdLoaded() {
        stopTimeoutRunnable();
        ADJgRewardVodAdListener adListener = getAdListener();
        if (adListener != null && handler != null && adInfo == null) {
            adInfo = new RewardVodAdInfo(getPlatformPosId(), rewardVodAd);
            adInfo.setAdapterAdInfo(handler);
            adListener.onAdReceive(adInfo);
        }
    }

    @Override
    public void onLoadSuccess(MBridgeIds mBridgeIds) {
        ADJgRewardVodAdListener adListener = getAdListener();
        if (adListener != null) {
            if (handler != null) {
                // When the handler is not ready, nothing is reported here and the ad is produced
                // later by onVideoLoadSuccess.
                if (handler.isReady()) {
                    notifyAdLoaded();
                }
            } else {
                onAdFailed(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
            }
        }
    }

    @Override
    public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
        ADJgRewardVodAdListener adListener = getAdListener();
        if (adListener != null) {
            if (handler != null) {
                // Makes sure adInfo exists before onVideoCache, which covers the case where
                // onLoadSuccess skipped it because the handler was not ready.
                notifyAdLoaded();
                adListener.onVideoCache(adInfo);
            } else {
                onAdFailed(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
            }
        }
    }

    @Override
    public void onVideoLoadFail(MBridgeIds mBridgeIds, String s) {
        // Load failures pass the SDK message through unchanged, with code -1.
        onAdFailed(-1, s);
    }

    @Override
    public void onAdShow(MBridgeIds mBridgeIds) {
        ADJgRewardVodAdListener adListener = getAdListener();
        if (adListener != null && adInfo != null)
            adListener.onAdExpose(adInfo);
    }

    @Override
    public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
        ADJgRewardVodAdListener adListener = getAdListener();
        if (adListener != null && adInfo != null) {
            // The reward goes out before onAdClose and only for a complete view, and the raw
            // RewardInfo is attached under the key rewardInfo.
            if (rewardInfo.isCompleteView()) {
                Map<String, Object> map = new HashMap<>();
                map.put("rewardInfo", rewardInfo);
                adInfo.setRewardMap(map);
                adListener.onReward(adInfo);
            }
            adListener.onAdClose(adInfo);
        }
    }

    @Override
    public void onShowFail(MBridgeIds mBridgeIds, String s) {
        ADJgRewardVodAdListener adListener = getAdListener();
        // A show failure is reported as a video error against the ad already received, not as a
        // load failure.
        if (adListener != null && adInfo != null)
            adListener.onVideoError(adInfo, new ADJgError(-1, s));
    }

    @Override
    public void onVideoAdClicked(MBridgeIds mBridgeIds) {
        ADJgRewardVodAdListener adListener = getAdListener();
        if (adListener != null && adInfo != null)
            adListener.onAdClick(adInfo);
    }

    @Override
    public void onVideoComplete(MBridgeIds mBridgeIds) {
        ADJgRewardVodAdListener adListener = getAdListener();
        if (adListener != null && adInfo != null)
            adListener.onVideoComplete(adInfo);
    }

    @Override
    public void onEndcardShow(MBridgeIds mBridgeIds) {
        //结束卡片展示事件
    }

    @Override
    public void release() {
        super.release();
        if (handler != null) {
            // The listener is detached before the handler reference is dropped, so the handler
            // keeps no reference back to this object.
            handler.setRewardVideoListener(null);
            handler = null;
        }
        if (adInfo != null) {
            adInfo.release();
            adInfo = null;
        }
    }
}
