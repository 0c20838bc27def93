/*
 * Stand-in for the Pangle (com.bytedance.sdk.openadsdk) ad SDK: a self-rendered feed ad. Its texts
 * and image addresses come from the code id; registering views makes them report clicks, and
 * reports the exposure. A code id holding "video" gives a video ad, whose view plays once it is
 * attached: load, start, then completion.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTFeedAd extends StandInAd implements TTNativeAd {
    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }

    private VideoAdListener videoAdListener;

    TTFeedAd(Context context, String codeId) {
        super(context, codeId);
    }

    public void setVideoAdListener(VideoAdListener listener) {
        this.videoAdListener = listener;
    }

    public String getTitle() {
        return title();
    }

    public String getDescription() {
        return "description " + codeId;
    }

    public String getButtonText() {
        return "download";
    }

    /**
     * 4: a download ad, which carries compliance info.
     */
    public int getInteractionType() {
        // Fixed at 4 (download) in this stub; the real SDK gives each ad its own interaction type,
        // such as browser or landing page.
        return 4;
    }

    public ComplianceInfo getComplianceInfo() {
        return new ComplianceInfo("app " + codeId);
    }

    public TTImage getIcon() {
        return new TTImage(codeId + "/icon.png");
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage(codeId + "/image.png"));
    }

    public int getImageMode() {
        return codeId.contains("video") ? TTAdConstant.IMAGE_MODE_VIDEO : TTAdConstant.IMAGE_MODE_LARGE_IMG;
    }

    public View getAdView() {
        View view = StandInViews.text(context, title(), Color.rgb(0, 90, 160), null);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The real SDK plays the video over time, with progress and pause callbacks; this
                // stub reports load, start and completion back to back on each attach, with no
                // progress.
                if (videoAdListener != null && getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO) {
                    videoAdListener.onVideoLoad(TTFeedAd.this);
                    videoAdListener.onVideoAdStartPlay(TTFeedAd.this);
                    videoAdListener.onVideoAdComplete(TTFeedAd.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           final TTNativeAd.AdInteractionListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onAdClicked(v, this));
            }
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
            }
        }
        listener.onAdShow(this);
    }
}
