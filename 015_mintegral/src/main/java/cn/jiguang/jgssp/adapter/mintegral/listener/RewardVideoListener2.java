/*
 * Adapts Mintegral bid reward-video callbacks to the ADJg reward-video listener. notifyAdReceive
 * is the one place where the BidRewardVodAdInfo is created and announced. Both load success (when
 * the bid is ready) and video load success reach it, and it stops the base timeout first. Video
 * cache, show, click, completion, show errors and reward are then forwarded against that wrapper,
 * and a close after a completed view sends a reward before the close event.
 */
package cn.jiguang.jgssp.adapter.mintegral.listener;

import cn.jiguang.jgssp.ad.ADJgRewardVodAd;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;
import cn.jiguang.jgssp.adapter.mintegral.ad.BidRewardVodAdInfo;
import cn.jiguang.jgssp.adapter.mintegral.callback.BaseAdapterListener;

import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

import java.util.HashMap;

public class RewardVideoListener2 extends BaseAdapterListener<ADJgRewardVodAdListener> implements RewardVideoListener {

    private MBBidRewardVideoHandler rewardVideoHandler;
    private BidRewardVodAdInfo rewardAd;
    /**
     * The outer reward ad object, passed into each wrapper this listener builds.
     */
    private ADJgRewardVodAd rewardVodAd;

    public RewardVideoListener2(MBBidRewardVideoHandler rewardVideoHandler, String platformPosId, ADJgRewardVodAdListener adListener, ADJgRewardVodAd rewardVodAd) {
        super(platformPosId, adListener);
        this.rewardVideoHandler = rewardVideoHandler;
        this.rewardVodAd = rewardVodAd;
    }

    /**
     * Repeatable: the timeout is stopped on every call, but the wrapper is built and onAdReceive
     * is sent only while rewardAd is null, so the first of the two load callbacks wins.
     */
    private void notifyAdReceive() {
        stopTimeoutRunnable();
        if (getAdListener() == null || rewardVideoHandler == null || rewardAd != null) {
            return;
        }
        rewardAd = new BidRewardVodAdInfo(getPlatformPosId(), rewardVodAd);
        rewardAd.setAdapterAdInfo(rewardVideoHandler);
        getAdListener().onAdReceive(rewardAd);
    }

    @Override
    public void onLoadSuccess(MBridgeIds mBridgeIds) {
        if (getAdListener() == null) {
            return;
        }
        if (rewardVideoHandler != null) {
            // Only a bid that is already ready is announced here; otherwise onVideoLoadSuccess
            // announces it later.
            if (rewardVideoHandler.isBidReady()) {
                notifyAdReceive();
            }
        } else {
            onAdFailed(-20110, "返回的广告数据为空");
        }
    }

    @Override
    public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
        if (getAdListener() == null) {
            return;
        }
        if (rewardVideoHandler != null) {
            // Makes sure receive comes before onVideoCache; if onLoadSuccess has already announced
            // the ad, this call only stops the timeout.
            notifyAdReceive();
            getAdListener().onVideoCache(rewardAd);
        } else {
            onAdFailed(-20110, "返回的广告数据为空");
        }
    }

    @Override
    public void onVideoLoadFail(MBridgeIds mBridgeIds, String s) {
        onAdFailed(-1, s);
    }

    @Override
    public void onAdShow(MBridgeIds mBridgeIds) {
        if (getAdListener() == null || rewardAd == null) {
            return;
        }
        getAdListener().onAdExpose(rewardAd);
    }

    @Override
    public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
        if (getAdListener() == null || rewardAd == null) {
            return;
        }
        // Only a completed view earns a reward. The SDK's RewardInfo is stored under the key
        // rewardInfo in the reward map, and onReward fires before onAdClose.
        if (rewardInfo.isCompleteView()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("rewardInfo", rewardInfo);
            rewardAd.setRewardMap(map);
            getAdListener().onReward(rewardAd);
        }
        getAdListener().onAdClose(rewardAd);
    }

    @Override
    public void onShowFail(MBridgeIds mBridgeIds, String s) {
        if (getAdListener() == null || rewardAd == null) {
            return;
        }
        // A show failure is reported as a video error with code -1 on the wrapper, not through
        // onAdFailed as on the load path.
        getAdListener().onVideoError(rewardAd, new ADJgError(-1, s));
    }

    @Override
    public void onVideoComplete(MBridgeIds mBridgeIds) {
        if (getAdListener() == null || rewardAd == null) {
            return;
        }
        getAdListener().onVideoComplete(rewardAd);
    }

    @Override
    public void onEndcardShow(MBridgeIds mBridgeIds) {

    }

    @Override
    public void onVideoAdClicked(MBridgeIds mBridgeIds) {
        if (getAdListener() == null || rewardAd == null) {
            return;
        }
        getAdListener().onAdClick(rewardAd);
    }

    @Override
    public void release() {
        super.release();
        // The handler's reward listener is cleared before the wrapper is released, so the SDK
        // stops calling this instance.
        if (rewardVideoHandler != null) {
            rewardVideoHandler.setRewardVideoListener(null);
            rewardVideoHandler = null;
        }
        if (rewardAd != null) {
            rewardAd.release();
            rewardAd = null;
        }
    }
}
