// Stand-in for the ks ad SDK (com.kwad.sdk.*): an interstitial ad. Show puts a plain page over the
// activity and reports exposure; a click on the page reports a click, its close button closes it.
// The page, a FrameLayout, is kept at the field path mb.kI.kL, where the SDK keeps its ad's layout.
package com.kwad.sdk.api;

import android.app.Activity;
import android.widget.FrameLayout;

final class StandInInterstitialAd extends StandInAd implements KsInterstitialAd {
    private AdInteractionListener listener;
    private final Holder mb = new Holder();

    /** A link of the field path mb.kI.kL to the shown page. */
    private static final class Holder {
        private Holder kI;
        private FrameLayout kL;
    }

    StandInInterstitialAd(long slotId) {
        super(slotId);
    }

    @Override
    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        if (!showOver(activity, "interstitial", v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdClosed();
                listener.onPageDismiss();
            }
        })) {
            return;
        }
        mb.kI = new Holder();
        mb.kI.kL = (FrameLayout) view;
        handler.post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
    }
}
