// Stand-in for the ks ad SDK (com.kwad.sdk.*): a splash ad. Its view is a plain page with a skip
// button; once attached to a window it reports its start, and its end five seconds later unless it
// was skipped. A click on the page reports a click.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

final class StandInSplashScreenAd extends StandInAd implements KsSplashScreenAd {
    static final long SHOW_MILLIS = 5000;

    StandInSplashScreenAd(long slotId) {
        super(slotId);
    }

    @Override
    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        final Runnable end = listener::onAdShowEnd;
        View page = page(context, "splash", v -> listener.onAdClicked(), "skip", v -> {
            handler.removeCallbacks(end);
            listener.onSkippedAd();
        });
        page.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown) {
                    exposeOnce(listener::onAdShowStart);
                    handler.postDelayed(end, SHOW_MILLIS);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return page;
    }
}
