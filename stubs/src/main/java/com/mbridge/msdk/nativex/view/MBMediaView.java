/* Stand-in for the Mintegral (MBridge) ad SDK: a native ad's video view; a click on it reports a video click. */
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.OnMBMediaViewListener;

public class MBMediaView extends FrameLayout {

    private Campaign campaign;
    private OnMBMediaViewListener listener;

    public MBMediaView(Context context) {
        super(context);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onVideoAdClicked(campaign);
                }
            }
        });
    }

    /**
     * These setters ignore their argument: this stub plays no video, while the SDK's media view
     * plays the campaign's video under these settings.
     */
    public void setVideoSoundOnOff(boolean on) {
    }

    public void setAllowScreenChange(boolean allow) {
    }

    public void setIsAllowFullScreen(boolean allow) {
    }

    public void setSoundIndicatorVisibility(boolean visible) {
    }

    public void setAllowVideoRefresh(boolean allow) {
    }

    public void setAllowLoopPlay(boolean allow) {
    }

    public void setProgressVisibility(boolean visible) {
    }

    public void setNativeAd(Campaign campaign) {
        this.campaign = campaign;
    }

    public void setOnMediaViewListener(OnMBMediaViewListener listener) {
        this.listener = listener;
    }

    public void destory() {
        listener = null;
        removeAllViews();
    }
}
