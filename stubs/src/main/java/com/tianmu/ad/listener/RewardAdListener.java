/*
 * Stand-in for the Tianmu ad SDK (an ad service, not rebuilt): reward video events, typed. The base
 * forms pass on to the typed ones.
 */
package com.tianmu.ad.listener;

import com.tianmu.ad.bean.RewardAdInfo;
import com.tianmu.c.b.b.b;

public interface RewardAdListener extends AdInfoListener {

    @Override
    default void onAdClick(b adInfo) {
        onAdClick((RewardAdInfo) adInfo);
    }

    @Override
    default void onAdClose(b adInfo) {
        onAdClose((RewardAdInfo) adInfo);
    }

    @Override
    default void onAdExpose(b adInfo) {
        onAdExpose((RewardAdInfo) adInfo);
    }

    void onAdReceive(RewardAdInfo adInfo);

    void onAdExpose(RewardAdInfo adInfo);

    void onAdClick(RewardAdInfo adInfo);

    void onVideoSkip(RewardAdInfo adInfo);

    void onAdReward(RewardAdInfo adInfo);

    void onVideoCompleted(RewardAdInfo adInfo);

    void onVideoError(RewardAdInfo adInfo, String msg);

    void onAdClose(RewardAdInfo adInfo);
}
