/* Stand-in for the GDT ad SDK (com.qq.e): plain code written from the adapter's calls, see README "Stand-ins". */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.compliance.DownloadConfirm;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.pi.BiddingAd;

import java.util.Arrays;
import java.util.List;

import standin.AdStandIn;

/**
 * One self-render ad. Texts come from the slot id; a slot id holding "video" gives a video ad
 * (pattern type 2, played in the bound MediaView), one holding "app" an app-download ad with
 * disclosure data; others are single-image ads (pattern type 1).
 */
public class NativeUnifiedADData extends BiddingAd {
    private final int index;
    private NativeADEventListener eventListener;
    private DownloadConfirmListener confirmListener;
    private boolean videoMute;
    private boolean valid = true;

    public NativeUnifiedADData(String posId, int index) {
        super(posId);
        this.index = index;
    }

    public String getTitle() {
        return "title " + posId + " #" + index;
    }

    public String getDesc() {
        return "desc " + posId;
    }

    public String getCTAText() {
        return posId.contains("app") ? "download" : "open";
    }

    public String getIconUrl() {
        return "icon/" + posId;
    }

    public String getImgUrl() {
        return "image/" + posId;
    }

    public List<String> getImgList() {
        return Arrays.asList(getImgUrl());
    }

    public int getAdPatternType() {
        return posId.contains("video") ? 2 : 1;
    }

    public boolean isAppAd() {
        return posId.contains("app");
    }

    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return posId.contains("app") ? new NativeUnifiedADAppMiitInfo("app " + posId) : null;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    /** Clicks on the given views report a click; exposure comes once the container is on a window. */
    public void bindAdToView(final Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
                             List<View> clickViews) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadConfirm.ask(context, confirmListener, posId);
                if (eventListener != null) {
                    eventListener.onADClicked();
                }
            }
        };
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(click);
            }
        }
        AdStandIn.whenShown(container, new Runnable() {
            @Override
            public void run() {
                if (valid && eventListener != null) {
                    eventListener.onADExposed();
                }
            }
        });
    }

    /** Plays a plain video view: start, then completion. */
    public void bindMediaView(MediaView mediaView, VideoOption option, final NativeADMediaListener listener) {
        mediaView.removeAllViews();
        mediaView.addView(AdStandIn.adView(mediaView.getContext(), "video " + posId, null, null));
        listener.onVideoInit();
        listener.onVideoLoading();
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoReady();
                listener.onVideoStart();
                listener.onVideoCompleted();
            }
        });
    }

    public void setVideoMute(boolean mute) {
        this.videoMute = mute;
    }

    public boolean isValid() {
        return valid;
    }

    public void destroy() {
        valid = false;
    }
}
