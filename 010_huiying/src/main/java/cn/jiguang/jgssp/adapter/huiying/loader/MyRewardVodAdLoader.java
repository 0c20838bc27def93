/*
 * Loads a rewarded video ad through the SDK's RewardVideoLoader, either directly via loadAd or as
 * a bid via init followed by bid. Each entry point stores the ad, params and listener in fields
 * and calls tryLoad, which checks them and hands off to loadRewardVod. Once a bid has built the
 * listener, a later load calls notifyAdReceive on it rather than issuing a second request.
 */
package cn.jiguang.jgssp.adapter.huiying.loader;

import cn.haorui.sdk.core.ad.reward.RewardVideoLoader;
import cn.jiguang.jgssp.ad.ADJgRewardVodAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;
import cn.jiguang.jgssp.adapter.huiying.listener.HuiyingRewardVideoListener;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;
import cn.jiguang.jgssp.bid.ADSuyiBidParams;
import cn.jiguang.jgssp.bid.manager.ADSuyiBidManager;
import cn.jiguang.jgssp.util.ADJgAdUtil;

/**
 * 加载
 **/
public class MyRewardVodAdLoader implements ADSuyiAdapterLoader<ADJgRewardVodAd, ADJgRewardVodAdListener>, ADSuyiBidManager {

    private HuiyingRewardVideoListener rewardListener;
    private ADJgRewardVodAdListener listener;
    private ADJgRewardVodAd ad;
    private ADSuyiAdapterParams adapterParams;
    /**
     * Kept only so release can destroy it.
     */
    private RewardVideoLoader loader;
    private ADSuyiBidAdapterCallback bidCallback;

    private void tryLoad() {
        if (ADJgAdUtil.isReleased(ad)) {
            return;
        }
        if (adapterParams != null && adapterParams.getPlatform() != null
                && adapterParams.getPlatformPosId() != null && listener != null) {
            ADSuyiPlatformPosId platformPosId = adapterParams.getPlatformPosId();
            loadRewardVod(ad, platformPosId, listener);
        }
    }

    private void loadRewardVod(ADJgRewardVodAd ad, ADSuyiPlatformPosId platformPosId, ADJgRewardVodAdListener listener) {
        // The bid path leaves rewardListener set, so this check tells a post-bid loadAd apart from
        // a first or non-bid load, which always starts a new request.
        if (bidCallback != null && rewardListener != null) {
            //已经返回缓存
            rewardListener.notifyAdReceive();
            return;
        }
        rewardListener = new HuiyingRewardVideoListener(platformPosId.getPlatformPosId(), listener, bidCallback);
        loader = new RewardVideoLoader(ad.getActivity(), platformPosId.getPlatformPosId(), rewardListener);
        loader.loadAd();
    }

    @Override
    public void loadAd(ADJgRewardVodAd ad, ADSuyiAdapterParams adapterParams, ADJgRewardVodAdListener listener) {
        this.ad = ad;
        this.adapterParams = adapterParams;
        this.listener = listener;
        tryLoad();
    }

    public void onResumed() {

    }

    public void onPaused() {

    }

    /**
     * The listener goes first, then the loader; both are nulled, so a later load cannot take the
     * re-dispatch branch.
     */
    public void release() {
        if (rewardListener != null) {
            rewardListener.release();
            rewardListener = null;
        }
        if (loader != null) {
            loader.destroy();
            loader = null;
        }
    }

    /**
     * Fills the ad and listener only when the bid params carry matching types. adapterParams is
     * taken as given, even when null, and a null value makes tryLoad do nothing.
     */
    public void init(ADSuyiPlatformPosId platformPosId, String extra, ADSuyiBidParams buildBidParams) {
        if (buildBidParams != null) {
            if (buildBidParams.getSuyiAd() instanceof ADJgRewardVodAd) {
                ad = (ADJgRewardVodAd) buildBidParams.getSuyiAd();
            }
            adapterParams = buildBidParams.getAdapterParams();
            if (buildBidParams.getListener() instanceof ADJgRewardVodAdListener) {
                listener = (ADJgRewardVodAdListener) buildBidParams.getListener();
            }
        }
    }

    /**
     * The callback is stored before loading so the listener built in loadRewardVod reports through
     * it.
     */
    public void bid(ADSuyiBidAdapterCallback callback) {
        this.bidCallback = callback;
        tryLoad();
    }
}
