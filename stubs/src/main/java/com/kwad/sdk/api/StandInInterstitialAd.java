// Stand-in for the ks ad SDK (com.kwad.sdk.*): an interstitial ad. Show puts a plain page over the
// activity and reports exposure; a click on the page reports a click, its close button closes it.
package com.kwad.sdk.api;

import android.app.Activity;

final class StandInInterstitialAd extends StandInAd implements KsInterstitialAd {
    private AdInteractionListener listener;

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
        handler.post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
    }
}
