/*
 * Adapts the reward-video SDK's callbacks to an ADJgRewardVodAdListener, and in bidding mode turns
 * the loaded ad's ecpm into a bid result instead of announcing the ad. When onAdReady gets an ad,
 * it wraps it in a RewardVodAdInfo. With no bid callback it reports receipt at once; otherwise it
 * parses the ecpm and hands a HuiyingBidResponse to the bid callback. Cache, exposure, reward and
 * close events all forward that same adInfo, and release drops it.
 */
package cn.jiguang.jgssp.adapter.huiying.listener;

import android.text.TextUtils;

import cn.haorui.sdk.core.ad.reward.RewardVideoAd;
import cn.haorui.sdk.core.ad.reward.RewardVideoAdListener;
import cn.haorui.sdk.core.loader.AdPlatformError;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;
import cn.jiguang.jgssp.adapter.huiying.data.RewardVodAdInfo;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;

import java.util.Map;

public class HuiyingRewardVideoListener extends HuiyingBaseAdListener<ADJgRewardVodAdListener> implements RewardVideoAdListener {

    /**
     * Built in onAdReady and shared by every later callback; it is null before a ready ad arrives
     * and after release.
     */
    private RewardVodAdInfo adInfo;
    /**
     * A non-null callback puts this listener in bidding mode.
     */
    private ADSuyiBidAdapterCallback bidCallback;
    /**
     * Set by notifyAdReceive; from then on reportFailure sends errors to onAdFailed instead of the
     * bid callback.
     */
    private boolean adReceived;

    public HuiyingRewardVideoListener(String platformPosId, ADJgRewardVodAdListener adListener, ADSuyiBidAdapterCallback callback) {
        super(platformPosId, adListener);
        this.bidCallback = callback;
    }

    @Override
    public void onAdReady(RewardVideoAd rewardVideoAd) {
        // Without a listener the ready event is dropped entirely, so in bidding mode the bid
        // callback hears nothing either.
        if (getAdListener() != null) {
            if (rewardVideoAd != null) {
                adInfo = new RewardVodAdInfo(getPlatformPosId());
                adInfo.setAdapterAdInfo(rewardVideoAd);
                adInfo.setAdListener(getAdListener());
                // adInfo is built before the bid checks, so it already exists when notifyAdReceive
                // runs after a bid.
                if (bidCallback != null) {
                    if (rewardVideoAd.getData() == null) {
                        notifyBidFailed(-1, "广告对象 data 数据为空");
                        return;
                    }
                    if (TextUtils.isEmpty(rewardVideoAd.getData().getEcpm())) {
                        notifyBidFailed(-1, "广告对象 Ecpm 数据为空");
                        return;
                    }
                    int price;
                    try {
                        // The ecpm arrives as text: "150" parses to 150, which HuiyingBidResponse
                        // reports as CPM 1.5, while "1.5" or "abc" throws and fails the bid.
                        price = Integer.parseInt(rewardVideoAd.getData().getEcpm());
                    } catch (Exception e) {
                        notifyBidFailed(-1, "广告对象 Ecpm 价格转换异常");
                        return;
                    }
                    // A price of zero or below fails the bid with -20119 rather than succeeding.
                    if (price > 0) {
                        HuiyingBidResponse response = new HuiyingBidResponse(price);
                        bidCallback.onSuccess(response);
                    } else {
                        notifyBidFailed(-20119, "当前平台广告位没有竞价权限");
                    }
                } else {
                    // Without bidding, the ad is announced as soon as it is ready.
                    notifyAdReceive();
                }
            } else {
                if (bidCallback != null) {
                    notifyBidFailed(-1, "广告对象不存在");
                } else {
                    super.onAdFailed(-1, "广告对象不存在");
                }
            }
        }
    }

    @Override
    public void onAdLoaded(RewardVideoAd rewardVideoAd) {

    }

    @Override
    public void onVideoCached() {
        if (getAdListener() != null) {
            getAdListener().onVideoCache(adInfo);
        }
    }

    @Override
    public void onAdError() {
        reportFailure(-1, "无广告填充");
    }

    @Override
    public void onReward(Map<String, Object> map) {
        if (getAdListener() != null) {
            getAdListener().onReward(adInfo);
        }
    }

    @Override
    public void onAdRenderFail(String s, int i) {
        reportFailure(i, s);
    }

    public void notifyAdReceive() {
        adReceived = true;
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdReceive(adInfo);
        }
    }

    @Override
    public void onAdExposure() {
        if (getAdListener() != null) {
            getAdListener().onAdExpose(adInfo);
        }
    }

    @Override
    public void onAdClosed() {
        if (getAdListener() != null) {
            getAdListener().onAdClose(adInfo);
        }
    }

    @Override
    public void onAdPlatformError(AdPlatformError adPlatformError) {

    }

    /**
     * Not bidding, or already received, goes to onAdFailed. Bidding before receipt goes to the bid
     * callback, so a no-fill during the auction is reported as a lost bid only.
     */
    private void reportFailure(int adspotErrorCode, String msg) {
        if (null == bidCallback || adReceived) {
            super.onAdFailed(adspotErrorCode, msg);
        } else {
            notifyBidFailed(adspotErrorCode, msg);
        }
    }

    /**
     * 通知竞价失败
     */
    private void notifyBidFailed(int adspotErrorCode, String msg) {
        if (null != bidCallback) {
            // Failures are tagged "huiying" and carry the ADJgError's string form.
            bidCallback.onFailed("huiying", new ADJgError(adspotErrorCode, msg).toString());
        }
    }

    @Override
    public void release() {
        // After this, later SDK callbacks pass a null adInfo to the listener.
        super.release();
        if (adInfo != null) {
            adInfo.release();
            adInfo = null;
        }
    }
}
