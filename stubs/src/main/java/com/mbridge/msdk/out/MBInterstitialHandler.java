/*
 * Stand-in for the Mintegral (MBridge) ad SDK: classic interstitial. A preload answers later on
 * the main looper; show puts a plain view over the Activity.
 */
package com.mbridge.msdk.out;

import android.content.Context;

import com.mbridge.msdk.StandIn;

import java.util.Map;

public class MBInterstitialHandler {

    private final Context context;
    private final String unitId;
    private final MBridgeIds ids;
    private InterstitialListener listener;

    public MBInterstitialHandler(Context context, Map<String, Object> properties) {
        this.context = context;
        this.unitId = (String) properties.get("unit_id");
        this.ids = new MBridgeIds(null, unitId);
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (StandIn.isEmpty(unitId)) {
                    listener.onInterstitialLoadFail(ids, StandIn.UNIT_ID_EMPTY);
                } else {
                    listener.onInterstitialLoadSuccess(ids);
                }
            }
        });
    }

    public void show() {
        StandIn.showFullscreen(context, "title " + unitId, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialAdClick(ids);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialClosed(ids);
                }
            }
        });
        // Success is reported even without a preload or, for a non-Activity context, with nothing
        // attached; the SDK reports a show failure when no ad is ready.
        if (listener != null) {
            listener.onInterstitialShowSuccess(ids);
        }
    }
}
