/* Stand-in for the BeiZi ad SDK (com.beizi.fusion): plain code written from the adapter's calls, see README "Stand-ins". */
package com.beizi.fusion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.TreeMap;

import standin.AdStandIn;

/**
 * A splash: show puts a plain view into the container and counts down five seconds (a tick each
 * second) before it closes; its "close" child closes at once.
 */
public class SplashAd {
    private static final int SECONDS = 5;

    private final String posId;
    private final AdListener listener;
    private boolean loaded;
    private boolean closed;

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
        container.addView(AdStandIn.adView(container.getContext(), "splash " + posId, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                close();
            }
        }));
        listener.onAdShown();
        AdStandIn.countdown(SECONDS, new AdStandIn.Ticker() {
            @Override
            public void onTick(long millisLeft) {
                if (!closed) {
                    listener.onAdTick(millisLeft);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                close();
            }
        });
    }

    private void close() {
        if (!closed) {
            closed = true;
            listener.onAdClosed();
        }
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
