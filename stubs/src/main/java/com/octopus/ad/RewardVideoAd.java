/* Stand-in for the Octopus ad SDK (com.octopus.ad): plain code written from the adapter's calls, see README "Stand-ins". */
package com.octopus.ad;

import android.app.Activity;
import android.content.Context;

import standin.AdStandIn;

/**
 * A reward video: shown as a plain view over the activity's content; after it is shown it plays to
 * the end and gives its reward (amount 1).
 */
public class RewardVideoAd extends BiddingAd {
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String posId, RewardVideoAdListener listener) {
        super(posId);
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onRewardVideoAdLoaded();
        listener.onRewardVideoCached(true);
    }

    @Override
    protected void onFailed(int errorCode) {
        listener.onRewardVideoAdFailedToLoad(errorCode);
    }

    public void show(Activity activity) {
        if (!loaded || destroyed) {
            return;
        }
        AdStandIn.overlay(activity, "reward video " + posId, new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdClosed();
            }
        });
        listener.onRewardVideoAdShown();
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewarded(new RewardItem(1, "reward " + posId));
                listener.onRewardVideoAdComplete();
            }
        });
    }
}
