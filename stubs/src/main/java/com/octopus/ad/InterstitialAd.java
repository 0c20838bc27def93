/* Stand-in for the Octopus ad SDK (com.octopus.ad): plain code written from the adapter's calls, see README "Stand-ins". */
package com.octopus.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import standin.AdStandIn;

/** An interstitial: shown as a plain view over the activity's content. */
public class InterstitialAd extends BiddingAd {
    private final InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String posId, InterstitialAdListener listener) {
        super(posId);
        this.listener = listener;
    }

    public void loadAd() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (AdStandIn.isEmpty(posId)) {
                    listener.onAdFailedToLoad(AdStandIn.NO_SLOT);
                    return;
                }
                loaded = true;
                listener.onAdLoaded();
                listener.onAdCacheLoaded(true);
            }
        });
    }

    public void show(Activity activity) {
        if (!loaded || destroyed) {
            return;
        }
        final View[] shown = new View[1];
        shown[0] = AdStandIn.adView(activity, "interstitial " + posId, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                AdStandIn.remove(shown[0]);
                listener.onAdClosed();
            }
        });
        AdStandIn.showOnActivity(activity, shown[0]);
        listener.onAdShown();
    }
}
