/*
 * Adapter-side listener for rewarded video ads that relays receive, cache, completion, error and
 * reward events to the app listener. Two flags make sure the app sees onVideoCache only after
 * onAdReceive, whatever order the adapter reports them in.
 */
package cn.jiguang.jgssp.ad.adapter.listener;

import cn.jiguang.jgssp.ad.adapter.bean.ADRewardInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;

/**
 * 激励视频
 */
public class ADRewardListener extends ADBaseListener<ADJgRewardVodAdListener> {

    /**
     * Set once the adapter reports the video cached, so a later onAdReceive can send the cache
     * event.
     */
    private boolean videoCached;
    /**
     * Set only when the received ad is delivered; until then onVideoCache only records its flag.
     */
    private boolean adReceived;

    public ADRewardListener(String posId, String platform, ADJgRewardVodAdListener adapterAdListener) {
        super(posId, platform, adapterAdListener);
    }

    public void onAdReceive(ADRewardInfo info) {
        if (getAdListener() != null) {
            adReceived = true;
            getAdListener().onAdReceive(info);
            // Example: the adapter calls onVideoCache, then onAdReceive; the first call only sets
            // videoCached, and this branch sends the cache event right after the receive.
            if (videoCached) {
                getAdListener().onVideoCache(info);
            }
        }
    }

    @Override
    public void onAdFailed(final int code, final String error) {
        super.onAdFailed(code, error);
    }

    public void onVideoCache(ADRewardInfo info) {
        videoCached = true;
        if (getAdListener() != null && adReceived) {
            getAdListener().onVideoCache(info);
        }
    }

    public void onVideoComplete(ADRewardInfo info) {
        if (getAdListener() != null) {
            getAdListener().onVideoComplete(info);
        }
    }

    public void onVideoError(ADRewardInfo info, final int code, final String error) {
        if (getAdListener() != null) {
            getAdListener().onVideoError(info, new ADJgError(code, error));
        }
    }

    public void onReward(ADRewardInfo info) {
        if (getAdListener() != null) {
            getAdListener().onReward(info);
        }
    }
}
