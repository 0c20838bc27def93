// Stand-in for the ks ad SDK (com.kwad.sdk.*): an express feed ad. Its view is a plain text view;
// the ad reports exposure once after the view is attached to a window, and a click on it.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

final class StandInFeedAd extends StandInAd implements KsFeedAd {
    private AdInteractionListener listener;
    private boolean soundEnable = true;

    StandInFeedAd(long slotId) {
        super(slotId);
    }

    @Override
    public View getFeedView(Context context) {
        if (view == null) {
            view = contentView(context, "feed", v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    exposeOnce(() -> {
                        if (listener != null) {
                            listener.onAdShow();
                        }
                    });
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }

    @Override
    public void setVideoSoundEnable(boolean enable) {
        soundEnable = enable;
    }

    @Override
    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
