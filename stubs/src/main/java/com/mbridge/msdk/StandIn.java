/*
 * Stand-in for the Mintegral (MBridge) ad SDK: shared plain behaviour of its stand-in handlers.
 * Answers come later on the main looper; an empty unit id fails; a fullscreen ad shows a plain
 * view over the Activity, whose click reports a click and whose close view reports a close.
 */
package com.mbridge.msdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import standin.AdStandIn;

public final class StandIn {

    /** The SDK's message for an empty unit id. */
    public static final String UNIT_ID_EMPTY = "EXCEPTION_UNIT_ID_EMPTY";
    /** Tags of the ad view and of the close view a stand-in shows. */
    public static final String AD_TAG = "mbridge_ad";
    public static final String CLOSE_TAG = "mbridge_close";

    private StandIn() {
    }

    public static Handler post(Runnable runnable, long delayMillis) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(runnable, delayMillis);
        return handler;
    }

    public static void post(Runnable runnable) {
        post(runnable, 0);
    }

    public static boolean isEmpty(String unitId) {
        return TextUtils.isEmpty(unitId);
    }

    /** The price in dollars, as the SDK gives it: the digits after the last '_' of the unit id are cents, else 0. */
    public static String price(String unitId) {
        int cents = AdStandIn.price(unitId);
        return cents == 0 ? "0" : java.math.BigDecimal.valueOf(cents).movePointLeft(2).toPlainString();
    }

    /** A plain view with the given text; a click on it runs onClick. */
    public static View adView(Context context, String text, final Runnable onClick) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.run();
            }
        });
        return view;
    }

    /** Adds a view and a close view to the container; the close view removes both, then runs onClose. */
    public static void show(final ViewGroup container, String text, Runnable onClick, final Runnable onClose) {
        final View ad = adView(container.getContext(), text, onClick);
        ad.setTag(AD_TAG);
        container.addView(ad);
        final View[] close = new View[1];
        close[0] = adView(container.getContext(), "close", new Runnable() {
            @Override
            public void run() {
                container.removeView(ad);
                container.removeView(close[0]);
                onClose.run();
            }
        });
        close[0].setTag(CLOSE_TAG);
        container.addView(close[0]);
    }

    /** Shows a fullscreen ad over the Activity (nothing is attached for another context). */
    public static void showFullscreen(Context context, String text, Runnable onClick, Runnable onClose) {
        if (context instanceof Activity) {
            FrameLayout screen = new FrameLayout(context);
            ((Activity) context).addContentView(screen, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            show(screen, text, onClick, onClose);
        }
    }
}
