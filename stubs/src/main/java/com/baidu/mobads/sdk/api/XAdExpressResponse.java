/*
 * Stand-in for the Baidu ad SDK: the stand-in's template-rendered feed ad (an ExpressResponse). Its
 * view is a plain text from the slot id; render() reports render success and exposure, a click on
 * the view reports a click, its close control reports close. Win/loss notices go to StandIn.notices.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

public class XAdExpressResponse extends StandInAd implements ExpressResponse {

    private final Context context;
    private ExpressInteractionListener interactionListener;
    private ExpressCloseListener closeListener;
    private View view;

    XAdExpressResponse(Context context, String slotId) {
        super(slotId);
        this.context = context;
    }

    @Override
    public boolean isAdAvailable() {
        return true;
    }

    @Override
    public void setInteractionListener(ExpressInteractionListener listener) {
        this.interactionListener = listener;
    }

    @Override
    public void setAdDislikeListener(ExpressDislikeListener listener) {
    }

    @Override
    public void setAdCloseListener(ExpressCloseListener listener) {
        this.closeListener = listener;
    }

    @Override
    public View getExpressAdView() {
        if (view == null) {
            view = StandIn.adView(context, "title " + slotId, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (interactionListener != null) {
                        interactionListener.onAdClick();
                    }
                }
            }, "close", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (closeListener != null) {
                        closeListener.onAdClose(XAdExpressResponse.this);
                    }
                }
            });
        }
        return view;
    }

    @Override
    public void render() {
        final View adView = getExpressAdView();
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (interactionListener != null) {
                    interactionListener.onAdRenderSuccess(adView, adView.getWidth(), adView.getHeight());
                    interactionListener.onAdExposed();
                }
            }
        });
    }
}
