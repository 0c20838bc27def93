/*
 * Stand-in for the Pangle (com.bytedance.sdk.openadsdk) ad SDK: a self-rendered feed ad. Its texts
 * and image addresses come from the code id; registering views makes them report clicks, and
 * reports the exposure.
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

    TTFeedAd(Context context, String codeId) {
        super(context, codeId);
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
        return TTAdConstant.IMAGE_MODE_LARGE_IMG;
    }

    public View getAdView() {
        return StandInViews.text(context, title(), Color.rgb(0, 90, 160), null);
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
