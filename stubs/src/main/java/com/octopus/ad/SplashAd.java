/* Stand-in for the Octopus ad SDK (com.octopus.ad): plain code written from the adapter's calls, see README "Stand-ins". */
package com.octopus.ad;

import android.content.Context;
import android.view.ViewGroup;

import standin.AdStandIn;

/**
 * A splash: loadAd loads, showAd shows it as AdStandIn.splash does, closed at the end.
 */
public class SplashAd extends BiddingAd {
    private final SplashAdListener listener;
    private boolean loaded;

    public SplashAd(Context context, String posId, SplashAdListener listener) {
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

    public void showAd(ViewGroup container) {
        if (!loaded || destroyed) {
            return;
        }
        AdStandIn.splash(container, "splash " + posId, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked();
            }
        }, new AdStandIn.Ticker() {
            @Override
            public void onTick(long millisLeft) {
                listener.onAdTick(millisLeft);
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
