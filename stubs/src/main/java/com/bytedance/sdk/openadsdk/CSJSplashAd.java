/*
 * Stand-in for the Pangle (com.bytedance.sdk.openadsdk) ad SDK: a splash ad. Showing it lays a
 * plain view in the container and reports the exposure; the view reports a click, its skip
 * control (unless hidden) a close of type 1, and the end of its 5 s countdown a close of type 2.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CSJSplashAd extends StandInAd {
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private static final long COUNTDOWN_MS = 5000;

    private SplashAdListener listener;
    private boolean skipHidden;

    CSJSplashAd(Context context, String codeId) {
        super(context, codeId);
    }

    public void hideSkipButton() {
        skipHidden = true;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(final ViewGroup container) {
        final FrameLayout layer = StandInViews.layer(container, title(), "skip",
                v -> listener.onSplashAdClick(this), () -> listener.onSplashAdClose(this, 1));
        if (skipHidden) {
            layer.getChildAt(1).setVisibility(View.GONE);
        }
        listener.onSplashAdShow(this);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (layer.getParent() == container) {
                container.removeView(layer);
                listener.onSplashAdClose(this, 2);
            }
        }, COUNTDOWN_MS);
    }
}
