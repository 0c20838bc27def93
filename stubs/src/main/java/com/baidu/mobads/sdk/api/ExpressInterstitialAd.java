/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api.ExpressInterstitialAd): load answers on
 * the main looper (an empty slot id gives onNoAd, otherwise onADLoaded and onAdCacheSuccess); show
 * starts the SDK's activity (MobRewardVideoActivity) with a plain view and reports exposure once that
 * is up; a click on it reports a click; its close control finishes the activity and reports close.
 * Win/loss notices go to StandIn.notices.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import standin.AdScreen;

public class ExpressInterstitialAd extends StandInAd {

    private final Context context;
    private ExpressInterstitialListener listener;
    private boolean ready;
    private View view;

    public ExpressInterstitialAd(Context context, String slotId) {
        super(slotId);
        this.context = context;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setDialogFrame(boolean dialogFrame) {
    }

    public void load() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (StandIn.isEmpty(slotId)) {
                    listener.onNoAd(StandIn.NO_AD_CODE, StandIn.NO_AD_MSG);
                } else {
                    ready = true;
                    listener.onADLoaded();
                    listener.onAdCacheSuccess();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready || listener == null) {
            return;
        }
        ready = false;
        view = StandIn.adView(context, "title " + slotId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        }, "close", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdScreen.finish(view);
                listener.onAdClose();
            }
        });
        AdScreen.start(context, MobRewardVideoActivity.class, view, new Runnable() {
            @Override
            public void run() {
                listener.onADExposed();
            }
        });
    }

    public void destroy() {
        StandIn.remove(view);
        view = null;
        ready = false;
    }
}
