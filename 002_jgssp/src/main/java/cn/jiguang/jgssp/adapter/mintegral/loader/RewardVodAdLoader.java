/*
 * Loads a rewarded-video ad through the MBridge SDK for one placement, choosing between an
 * ordinary handler and a bid handler by whether the position carries a bid token. loadAd checks
 * its inputs and the SDK-initialisation flag, then one of the two private loaders builds a
 * handler, attaches a listener that also runs the load timeout, applies the mute setting and
 * starts the load. The listener created is kept in a field so release() can tear it down.
 */
package cn.jiguang.jgssp.adapter.mintegral.loader;

import android.text.TextUtils;

import cn.jiguang.jgssp.ad.ADJgRewardVodAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;
import cn.jiguang.jgssp.adapter.mintegral.ADSuyiIniter;
import cn.jiguang.jgssp.adapter.mintegral.listener.RewardVideoListener2;
import cn.jiguang.jgssp.adapter.mintegral.listener.RewardVodListener;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;

public class RewardVodAdLoader implements ADSuyiAdapterLoader<ADJgRewardVodAd, ADJgRewardVodAdListener> {
    /**
     * Listener of the non-bid path, set by loadRewardVod and released and cleared by release().
     */
    private RewardVodListener rewardVodListener;
    /**
     * Listener of the bid path, set by loadBidRewardVod; a single loadAd call fills at most one of
     * these two fields.
     */
    private RewardVideoListener2 bidRewardVodListener;
    @Override
    public void loadAd(ADJgRewardVodAd platformRewardVodAd, ADSuyiAdapterParams adapterParams, ADJgRewardVodAdListener listener) {
        // Returns without calling the listener when the ad was already released, and, in the next
        // check, when the params, platform position or listener are missing.
        if (ADJgAdUtil.isReleased(platformRewardVodAd)) {
            return;
        }
        if (adapterParams == null || adapterParams.getPlatformPosId() == null || listener == null) {
            return;
        }
        ADSuyiPlatformPosId posId = adapterParams.getPlatformPosId();
        // Loading before SDK initialisation has finished is reported as a failure with code -1;
        // nothing is queued or retried here.
        if (!ADSuyiIniter.mintegralInitFinished) {
            listener.onAdFailed(ADJgError.createErrorDesc("mintegral", posId.getPlatformPosId(), -1, "mintegral 平台初始化还未完成"));
            return;
        }
        // A null or empty bid token selects the ordinary load; any non-empty token goes to the bid
        // handler, which loads from that token.
        if (TextUtils.isEmpty(posId.getBidToken())) {
            loadRewardVod(platformRewardVodAd, posId, listener);
        } else {
            loadBidRewardVod(platformRewardVodAd, posId, listener);
        }
    }

    public void onResumed() {

    }

    public void onPaused() {

    }

    /**
     * Releases whichever listener a load created and nulls it, so a second call does nothing.
     */
    public void release() {
        if (rewardVodListener != null){
            rewardVodListener.release();
            rewardVodListener = null;
        }
        if (bidRewardVodListener != null){
            bidRewardVodListener.release();
            bidRewardVodListener = null;
        }
    }

    private void loadRewardVod(ADJgRewardVodAd platformRewardVodAd, ADSuyiPlatformPosId adSuyiPlatformPosId, ADJgRewardVodAdListener listener) {
        //实例化RewardVideoHandler
        MBRewardVideoHandler mbRewardVideoHandler = new MBRewardVideoHandler(platformRewardVodAd.getActivity(), adSuyiPlatformPosId.getPlacementId(), adSuyiPlatformPosId.getPlatformPosId());
        //设置奖励视频监听器
        rewardVodListener = new RewardVodListener(mbRewardVideoHandler, adSuyiPlatformPosId.getPlatformPosId(), listener,platformRewardVodAd);
        // The listener is attached before the timeout starts and before load(), so results of the
        // load are delivered to it.
        mbRewardVideoHandler.setRewardVideoListener(rewardVodListener);
        //开始测量超时时间
        rewardVodListener.startTimeoutRunnable(platformRewardVodAd.getTimeout());
        //设置是否静音播放
        if (platformRewardVodAd.isMute()) {
            // 1 is passed when the ad is muted and 2 otherwise; the bid path uses the same
            // mapping.
            mbRewardVideoHandler.playVideoMute(1);
        } else {
            mbRewardVideoHandler.playVideoMute(2);
        }
        mbRewardVideoHandler.load();
    }

    private void loadBidRewardVod(ADJgRewardVodAd platformRewardVodAd, ADSuyiPlatformPosId adSuyiPlatformPosId, ADJgRewardVodAdListener listener) {

        MBBidRewardVideoHandler mbBidRewardVideoHandler = new MBBidRewardVideoHandler(platformRewardVodAd.getActivity(), adSuyiPlatformPosId.getPlacementId(), adSuyiPlatformPosId.getPlatformPosId());
        bidRewardVodListener = new RewardVideoListener2(mbBidRewardVideoHandler, adSuyiPlatformPosId.getPlatformPosId(), listener,platformRewardVodAd);
        mbBidRewardVideoHandler.setRewardVideoListener(bidRewardVodListener);
        //开始测量超时时间
        bidRewardVodListener.startTimeoutRunnable(platformRewardVodAd.getTimeout());
        //设置是否静音播放
        if (platformRewardVodAd.isMute()) {
            mbBidRewardVideoHandler.playVideoMute(1);
        } else {
            mbBidRewardVideoHandler.playVideoMute(2);
        }
        // The bid token is handed to the SDK here instead of a plain load(); loadAd only reaches
        // this method when that token is non-empty.
        mbBidRewardVideoHandler.loadFromBid(adSuyiPlatformPosId.getBidToken());
    }

}
