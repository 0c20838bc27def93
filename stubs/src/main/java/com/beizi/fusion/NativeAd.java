/* Stand-in for the BeiZi ad SDK (com.beizi.fusion): plain code written from the adapter's calls, see README "Stand-ins". */
package com.beizi.fusion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.TreeMap;

import standin.AdStandIn;

/** A template native ad: the loaded view reports shown once it is on a window. */
public class NativeAd {
    private final Context context;
    private final String posId;
    private final NativeAdListener listener;

    public NativeAd(Context context, String posId, NativeAdListener listener, long timeout, int templateType) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /** Loads one view of the given size in dp (0 or less: as wide as it is laid out, height wrapping). */
    public void loadAd(final int widthDp, final int heightDp) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (AdStandIn.isEmpty(posId)) {
                    listener.onAdFailed(AdStandIn.NO_SLOT);
                    return;
                }
                final View[] view = new View[1];
                view[0] = AdStandIn.adView(context, "title " + posId, new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdClick();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdClosed(view[0]);
                    }
                });
                float density = context.getResources().getDisplayMetrics().density;
                view[0].setLayoutParams(new ViewGroup.LayoutParams(
                        widthDp > 0 ? (int) (widthDp * density) : ViewGroup.LayoutParams.MATCH_PARENT,
                        heightDp > 0 ? (int) (heightDp * density) : ViewGroup.LayoutParams.WRAP_CONTENT));
                AdStandIn.whenShown(view[0], new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdShown();
                    }
                });
                listener.onAdLoaded(view[0]);
            }
        });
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
