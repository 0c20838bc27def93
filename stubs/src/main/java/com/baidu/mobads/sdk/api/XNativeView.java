/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api.XNativeView): the feed ad's video view.
 * No video plays: render() shows the ad's title and reports start and completion; a click reports
 * a view click.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class XNativeView extends FrameLayout {

    public interface INativeViewClickListener {
        void onNativeViewClick(XNativeView view);
    }

    private boolean mute;
    private NativeResponse item;
    private INativeVideoListener videoListener;

    public XNativeView(Context context) {
        super(context);
    }

    /**
     * The flag is only stored and never read here, unlike the real view, which mutes its video.
     */
    public void setVideoMute(boolean mute) {
        this.mute = mute;
    }

    public void setNativeViewClickListener(final INativeViewClickListener listener) {
        setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNativeViewClick(XNativeView.this);
            }
        });
    }

    public void setNativeItem(NativeResponse item) {
        this.item = item;
    }

    public void setNativeVideoListener(INativeVideoListener listener) {
        this.videoListener = listener;
    }

    public void render() {
        if (item == null) {
            return;
        }
        removeAllViews();
        addView(StandIn.adView(getContext(), item.getTitle(), null, null, null));
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (videoListener != null) {
                    videoListener.onRenderingStart();
                    videoListener.onCompletion();
                }
            }
        });
    }
}
