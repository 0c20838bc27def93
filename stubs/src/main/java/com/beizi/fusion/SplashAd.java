/* Stand-in for the BeiZi ad SDK (com.beizi.fusion): plain code written from the adapter's calls, see README "Stand-ins". */
package com.beizi.fusion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.TreeMap;

import standin.AdStandIn;

/**
 * A splash: show shows it as AdStandIn.splash does, closed at the end.
 */
public class SplashAd {
    private final String posId;
    private final AdListener listener;
    private boolean loaded;

    /**
     * This stub ignores the context, skip view and timeout, so a load here never times out and the
     * skip view is never used, while the SDK's splash bounds its load by the timeout.
     */
    public SplashAd(Context context, View skipView, String posId, AdListener listener, long timeout) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd(int widthDp, int heightDp) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (AdStandIn.isEmpty(posId)) {
                    listener.onAdFailedToLoad(AdStandIn.NO_SLOT);
                    return;
                }
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    public void show(ViewGroup container) {
        if (!loaded) {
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

    public int getECPM() {
        return AdStandIn.price(posId);
    }

    public void sendWinNotificationWithInfo(Map<String, String> info) {
        AdStandIn.notice(posId, "win " + new TreeMap<>(info));
    }

    public void sendLossNotificationWithInfo(Map<String, String> info) {
        AdStandIn.notice(posId, "loss " + new TreeMap<>(info));
    }
}
