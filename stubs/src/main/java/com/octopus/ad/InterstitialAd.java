/* Stand-in for the Octopus ad SDK (com.octopus.ad): plain code written from the adapter's calls, see README "Stand-ins". */
package com.octopus.ad;

import android.app.Activity;
import android.content.Context;

import standin.AdStandIn;

/** An interstitial: shown as a plain view over the activity's content. */
public class InterstitialAd extends BiddingAd {
    private final InterstitialAdListener listener;

    public InterstitialAd(Context context, String posId, InterstitialAdListener listener) {
        super(posId);
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onAdLoaded();
        listener.onAdCacheLoaded(true);
    }

    @Override
    protected void onFailed(int errorCode) {
        listener.onAdFailedToLoad(errorCode);
    }

    public void show(Activity activity) {
        if (!loaded || destroyed) {
            return;
        }
        AdStandIn.overlay(activity, "interstitial " + posId, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed();
            }
        });
        listener.onAdShown();
    }
}
