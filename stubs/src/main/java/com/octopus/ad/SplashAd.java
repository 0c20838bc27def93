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

    public SplashAd(Context context, String posId, SplashAdListener listener) {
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
