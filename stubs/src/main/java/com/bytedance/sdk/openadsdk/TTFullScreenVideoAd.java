/*
 * Stand-in for the Pangle (com.bytedance.sdk.openadsdk) ad SDK: a full-screen video ad. Showing it
 * starts the SDK's activity (stub.activity.Stub_Standard_Portrait_Activity) with a plain view and
 * reports the exposure once that is up; the view reports a click, its close control finishes the
 * activity and reports the close.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;

import standin.AdScreen;

public class TTFullScreenVideoAd extends StandInAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(Context context, String codeId) {
        super(context, codeId);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        final FrameLayout page = new FrameLayout(activity);
        StandInViews.layer(page, title(), "close", v -> listener.onAdVideoBarClick(), () -> {
            AdScreen.finish(page);
            listener.onAdClose();
        });
        AdScreen.start(activity, Stub_Standard_Portrait_Activity.class, page, () -> listener.onAdShow());
    }
}
