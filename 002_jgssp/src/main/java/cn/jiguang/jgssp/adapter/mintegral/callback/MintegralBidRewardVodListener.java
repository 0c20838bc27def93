/*
 * Turns Mintegral bidding reward-video callbacks into calls on the ADJg reward-video listener
 * supplied by the caller. notifyAdReceived builds one RewardVodBidAdInfo that wraps the bid
 * handler and the ADJg reward ad, then reports it. Both load callbacks can reach notifyAdReceived,
 * and its adInfo == null guard stops a second call from building or reporting another object.
 * Show, click, complete and close callbacks forward that same adInfo and do nothing before it
 * exists. release detaches this listener from the handler and releases the ad info.
 */
package cn.jiguang.jgssp.adapter.mintegral.callback;

import cn.jiguang.jgssp.ad.ADJgRewardVodAd;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;
import cn.jiguang.jgssp.adapter.mintegral.adinfo.RewardVodBidAdInfo;

import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

public class MintegralBidRewardVodListener extends BaseAdapterListener<ADJgRewardVodAdListener> implements RewardVideoListener {

    private MBBidRewardVideoHandler bidHandler;
    private RewardVodBidAdInfo adInfo;
    private ADJgRewardVodAd rewardAd;

    public MintegralBidRewardVodListener(MBBidRewardVideoHandler bidHandler, String platformPosId, ADJgRewardVodAdListener adListener, ADJgRewardVodAd ad) {
        super(platformPosId, adListener);
        this.bidHandler = bidHandler;
        this.rewardAd = ad;
    }
    /**
     * Stops the base class timeout first, even when nothing is reported afterwards. Example:
     * onLoadSuccess with isBidReady true creates adInfo. The later onVideoLoadSuccess calls here
     * again, finds adInfo already set and goes straight on to onVideoCache.
     */
    private void notifyAdReceived(){
        stopTimeoutRunnable();
        if (getAdListener() != null && bidHandler != null && adInfo == null) {
            adInfo = new RewardVodBidAdInfo(getPlatformPosId(),rewardAd);
            adInfo.setAdapterAdInfo(bidHandler);

            getAdListener().onAdReceive(adInfo);

        }
    }

    @Override
    public void onLoadSuccess(MBridgeIds ids) {
        // Campaign load counts as receipt only when the bid is already ready; otherwise receipt
        // waits for onVideoLoadSuccess.
        if (getAdListener() != null && bidHandler != null && bidHandler.isBidReady()) {
            notifyAdReceived();
        }
    }

    @Override
    public void onVideoLoadSuccess(MBridgeIds ids) {
        if (getAdListener() != null && bidHandler != null) {
            notifyAdReceived();
            // Runs after notifyAdReceived, so the cache event carries the ad info that was created
            // or kept there.
            getAdListener().onVideoCache(adInfo);
        }
    }

    @Override
    public void onVideoLoadFail(MBridgeIds ids, String errorMsg) {
        onAdFailed(-1,errorMsg);
    }

    @Override
    public void onAdShow(MBridgeIds ids) {
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdExpose(adInfo);
        }
    }

    @Override
    public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {
        if (getAdListener() != null && adInfo != null) {
            // The reward is sent before the close event, and only when the SDK marks the view as
            // complete.
            if (rewardInfo.isCompleteView()){
                getAdListener().onReward(adInfo);
            }
            getAdListener().onAdClose(adInfo);
        }
    }

    @Override
    public void onShowFail(MBridgeIds ids, String errorMsg) {
        if (getAdListener() != null && adInfo != null) {
            // A show failure is reported as a video error on the existing ad info with code -1,
            // not through onAdFailed.
            getAdListener().onVideoError(adInfo, new ADJgError(-1,errorMsg));
        }
    }

    @Override
    public void onVideoAdClicked(MBridgeIds ids) {
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdClick(adInfo);
        }
    }

    @Override
    public void onVideoComplete(MBridgeIds ids) {
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onVideoComplete(adInfo);
        }
    }

    @Override
    public void onEndcardShow(MBridgeIds ids) {

    }

    @Override
    public void release() {
        super.release();
        if (bidHandler != null) {
            // Clears the handler's reference to this listener before the handler itself is
            // dropped.
            bidHandler.setRewardVideoListener(null);
            bidHandler = null;
        }
        if (adInfo != null) {
            adInfo.release();
            adInfo = null;
        }
    }
}
