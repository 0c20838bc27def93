/* Stand-in for the Octopus ad SDK (com.octopus.ad): plain code written from the adapter's calls, see README "Stand-ins". */
package com.octopus.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import standin.AdStandIn;

/**
 * A reward video: shown as a plain view over the activity's content; after it is shown it plays to
 * the end and gives its reward (amount 1).
 */
public class RewardVideoAd extends BiddingAd {
    private final RewardVideoAdListener listener;
    private boolean loaded;

    public RewardVideoAd(Context context, String posId, RewardVideoAdListener listener) {
        super(posId);
        this.listener = listener;
    }

    public void loadAd() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (AdStandIn.isEmpty(posId)) {
                    listener.onRewardVideoAdFailedToLoad(AdStandIn.NO_SLOT);
                    return;
                }
                loaded = true;
                listener.onRewardVideoAdLoaded();
                listener.onRewardVideoCached(true);
            }
        });
    }

    public void show(Activity activity) {
        if (!loaded || destroyed) {
            return;
        }
        final View[] shown = new View[1];
        shown[0] = AdStandIn.adView(activity, "reward video " + posId, new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                AdStandIn.remove(shown[0]);
                listener.onRewardVideoAdClosed();
            }
        });
        AdStandIn.showOnActivity(activity, shown[0]);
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
