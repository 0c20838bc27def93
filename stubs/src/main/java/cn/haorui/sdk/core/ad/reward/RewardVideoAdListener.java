/*
 * Stand-in for the huiying (cn.haorui) ad SDK, written from the adapter's calls; not the real SDK.
 * The ad arrives in its Object form, which hands it on to the typed form; a listener overrides
 * either.
 */
package cn.haorui.sdk.core.ad.reward;

import java.util.Map;

import cn.haorui.sdk.core.loader.AdListener;

public interface RewardVideoAdListener extends AdListener {
    default void onAdLoaded(Object ad) {
        onAdLoaded((RewardVideoAd) ad);
    }

    default void onAdLoaded(RewardVideoAd ad) {
    }

    default void onAdReady(Object ad) {
        onAdReady((RewardVideoAd) ad);
    }

    default void onAdReady(RewardVideoAd ad) {
    }

    void onVideoCached();

    void onReward(Map<String, Object> reward);
}
