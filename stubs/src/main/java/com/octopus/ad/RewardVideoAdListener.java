/* Stand-in for the Octopus ad SDK (com.octopus.ad): plain code written from the adapter's calls, see README "Stand-ins". */
package com.octopus.ad;

public interface RewardVideoAdListener {
    void onRewarded(RewardItem rewardItem);

    void onRewardVideoAdClosed();

    void onRewardVideoAdShown();

    void onRewardVideoAdFailedToLoad(int errorCode);

    void onRewardVideoAdLoaded();

    void onRewardVideoCached(boolean cached);

    void onRewardVideoAdClicked();

    void onRewardVideoAdComplete();
}
