/*
 * Forwards reward-video events (cache, completion, play error and reward) from the ad to the
 * developer's listener, which it gets from AdHandler's getListener. Every callback goes through
 * the same canRelay gate. An event is dropped when its info has no record in this handler, when
 * the ad is released, or when the ad has no listener.
 */
package cn.jiguang.jgssp.handler;

import android.os.Handler;

import cn.jiguang.jgssp.ad.ADJgRewardVodAd;
import cn.jiguang.jgssp.ad.data.ADJgRewardVodAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;
import cn.jiguang.jgssp.core.base.AdHandler;
import cn.jiguang.jgssp.core.base.AdRecord;
import cn.jiguang.jgssp.util.ADJgAdUtil;

/**
 * 激励视频的回调：视频缓存、播放完成、播放错误与激励只转给开发者收到过的广告
 */
public class RewardVodAdHandler extends AdHandler<AdRecord, ADJgRewardVodAdInfo, ADJgRewardVodAdListener, ADJgRewardVodAd> implements ADJgRewardVodAdListener {

    public RewardVodAdHandler(ADJgRewardVodAd ad, Handler callback) {
        super(ad, callback);
    }

    @Override
    protected AdRecord createRecord() {
        return new AdRecord();
    }

    /**
     * Both checks must pass. The record lookup runs first, so an info with no record is rejected
     * even while the ad is live.
     */
    private boolean canRelay(ADJgRewardVodAdInfo info) {
        return getRecord(info) != null && ADJgAdUtil.canCallBack(getAd());
    }

    @Override
    public void onVideoCache(ADJgRewardVodAdInfo info) {
        if (canRelay(info)) {
            getListener().onVideoCache(info);
        }
    }

    @Override
    public void onVideoComplete(ADJgRewardVodAdInfo info) {
        if (canRelay(info)) {
            getListener().onVideoComplete(info);
        }
    }

    @Override
    public void onVideoError(ADJgRewardVodAdInfo info, ADJgError error) {
        if (canRelay(info)) {
            getListener().onVideoError(info, error);
        }
    }

    @Override
    public void onReward(ADJgRewardVodAdInfo info) {
        if (canRelay(info)) {
            getListener().onReward(info);
        }
    }
}
