/*
 * Stand-in for the Pangle (com.bytedance.sdk.openadsdk) ad SDK: a template (express) ad. Its view
 * shows the title, which reports a click, and a close control, which removes the view and reports
 * the dislike choice and the dismissal. render reports the render and the exposure.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class TTNativeExpressAd extends StandInAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }

    private ExpressAdInteractionListener interactionListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private ExpressVideoAdListener videoAdListener;
    private LinearLayout view;

    TTNativeExpressAd(Context context, String codeId) {
        super(context, codeId);
    }

    public View getExpressAdView() {
        if (view == null) {
            view = new LinearLayout(context);
            view.addView(StandInViews.text(context, title(), Color.rgb(0, 90, 160), v -> {
                if (interactionListener != null) {
                    interactionListener.onAdClicked(v, 0);
                }
            }));
            view.addView(StandInViews.text(context, "close", Color.DKGRAY, v -> close()));
        }
        return view;
    }

    private void close() {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (dislikeCallback != null) {
            dislikeCallback.onSelected(0, "close", false);
        }
        if (interactionListener instanceof AdInteractionListener) {
            ((AdInteractionListener) interactionListener).onAdDismiss();
        }
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    /**
     * The activity is ignored in this stub; the real SDK uses it to show its dislike dialog.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    /**
     * This stub never calls the listener, while the real SDK reports video events for express
     * video ads.
     */
    public void setVideoAdListener(ExpressVideoAdListener listener) {
        this.videoAdListener = listener;
    }

    public int getImageMode() {
        return TTAdConstant.IMAGE_MODE_LARGE_IMG;
    }

    public void render() {
        View adView = getExpressAdView();
        if (interactionListener != null) {
            interactionListener.onRenderSuccess(adView, adView.getWidth(), adView.getHeight());
            interactionListener.onAdShow(adView, 0);
        }
    }
}
