/*
 * Passes Mintegral reward-video callbacks on to an ADJg reward-video listener for a non-bidding
 * handler. Receipt is reported once through notifyAdReceived, which either load callback may
 * trigger. The resulting RewardVodAdInfo wraps the handler and the ADJg reward ad, and it is the
 * object that later expose, click, complete, reward and close events carry. Events that arrive
 * before it exists are dropped. release unhooks the listener and frees the ad info.
 */
package cn.jiguang.jgssp.adapter.mintegral.callback;

import cn.jiguang.jgssp.ad.ADJgRewardVodAd;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;
import cn.jiguang.jgssp.adapter.mintegral.adinfo.RewardVodAdInfo;

import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

public class MintegralRewardVodListener extends BaseAdapterListener<ADJgRewardVodAdListener> implements RewardVideoListener {

    private MBRewardVideoHandler rewardVideoHandler;
    private RewardVodAdInfo adInfo;
    private ADJgRewardVodAd rewardAd;

    public MintegralRewardVodListener(MBRewardVideoHandler rewardVideoHandler, String platformPosId, ADJgRewardVodAdListener adListener, ADJgRewardVodAd ad) {
        super(platformPosId, adListener);
        this.rewardVideoHandler = rewardVideoHandler;
        this.rewardAd = ad;
    }
    /**
     * Cancels the base timeout on each call. The adInfo == null check means a second call keeps
     * the first ad info and sends no second onAdReceive.
     */
    private void notifyAdReceived(){
        stopTimeoutRunnable();
        if (getAdListener() != null && rewardVideoHandler != null && adInfo == null) {
            adInfo = new RewardVodAdInfo(getPlatformPosId(),rewardAd);
            adInfo.setAdapterAdInfo(rewardVideoHandler);
            getAdListener().onAdReceive(adInfo);

        }
    }
    @Override
    public void onLoadSuccess(MBridgeIds ids) {
        // Campaign load counts as receipt only when the handler is ready; if it is not,
        // onVideoLoadSuccess reports receipt instead.
        if (getAdListener() != null && rewardVideoHandler != null && rewardVideoHandler.isReady()) {
            notifyAdReceived();
        }
    }

    @Override
    public void onVideoLoadSuccess(MBridgeIds ids) {
        if (getAdListener() != null && rewardVideoHandler != null) {
            notifyAdReceived();
            // Example: onLoadSuccess with isReady false sends nothing. onVideoLoadSuccess then
            // creates adInfo and sends onAdReceive, and this line sends onVideoCache with that
            // adInfo.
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
            // A complete view earns onReward, sent ahead of onAdClose; an incomplete view gets
            // only the close.
            if (rewardInfo.isCompleteView()){
                getAdListener().onReward(adInfo);
            }
            getAdListener().onAdClose(adInfo);
        }
    }

    @Override
    public void onShowFail(MBridgeIds ids, String errorMsg) {
        if (getAdListener() != null && adInfo != null) {
            // A show failure goes out as onVideoError with code -1 rather than through onAdFailed,
            // and only once adInfo exists.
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
        if (rewardVideoHandler != null) {
            // Clears the handler's reference to this listener before the handler is dropped.
            rewardVideoHandler.setRewardVideoListener(null);
            rewardVideoHandler = null;
        }
        if (adInfo != null) {
            adInfo.release();
            adInfo = null;
        }
    }
}
