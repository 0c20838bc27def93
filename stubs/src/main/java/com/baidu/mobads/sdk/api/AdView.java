/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api.AdView): the old banner view. Setting the
 * listener loads on the main looper: an empty slot id gives onAdFailed, otherwise a plain view is
 * shown inside and onAdReady and onAdShow follow; a click on it reports a click; its close control
 * reports close.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import org.json.JSONObject;

public class AdView extends FrameLayout {

    private final String slotId;
    private AdViewListener listener;

    public AdView(Context context, AttributeSet attrs, boolean autoRefresh, AdSize size, String slotId) {
        super(context, attrs);
        this.slotId = slotId;
    }

    public void setListener(final AdViewListener listener) {
        this.listener = listener;
        if (listener == null) {
            return;
        }
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (AdView.this.listener == null) {
                    return;
                }
                if (StandIn.isEmpty(slotId)) {
                    listener.onAdFailed(StandIn.NO_AD_MSG);
                    return;
                }
                addView(StandIn.adView(getContext(), "title " + slotId, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClick(new JSONObject());
                    }
                }, "close", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeAllViews();
                        listener.onAdClose(new JSONObject());
                    }
                }));
                listener.onAdReady(AdView.this);
                listener.onAdShow(new JSONObject());
            }
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
