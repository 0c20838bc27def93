/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api.SplashAd): load answers on the main
 * looper (an empty slot id gives onAdFailed, otherwise onADLoaded and onAdCacheSuccess); show puts
 * a plain view into the container and reports present and exposure; a click on it reports a
 * click; its skip control reports skip and dismissal. Win/loss notices go to StandIn.notices.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd extends StandInAd {

    private final Context context;
    private final SplashInteractionListener listener;
    private View view;

    public SplashAd(Context context, String slotId, RequestParameters parameters,
                    SplashInteractionListener listener) {
        super(slotId);
        this.context = context;
        this.listener = listener;
    }

    public void load() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.isEmpty(slotId)) {
                    listener.onAdFailed(StandIn.NO_AD_MSG);
                } else {
                    listener.onADLoaded();
                    listener.onAdCacheSuccess();
                }
            }
        });
    }

    public void show(ViewGroup container) {
        if (container == null) {
            return;
        }
        view = StandIn.adView(container.getContext(), "title " + slotId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        }, "skip", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StandIn.remove(view);
                listener.onAdSkip();
                listener.onAdDismissed();
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdPresent();
                listener.onAdExposed();
            }
        });
    }

    public void destroy() {
        StandIn.remove(view);
        view = null;
    }
}
