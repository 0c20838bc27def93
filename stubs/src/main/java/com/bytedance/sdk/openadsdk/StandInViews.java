/*
 * Stand-in for the Pangle (com.bytedance.sdk.openadsdk) ad SDK: the plain views its ads show, an
 * ad text that reports clicks and a control that closes.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

final class StandInViews {
    private StandInViews() {
    }

    static TextView text(Context context, String text, int background, View.OnClickListener listener) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(background);
        view.setPadding(16, 16, 16, 16);
        view.setOnClickListener(listener);
        return view;
    }

    /**
     * A full-size layer in the container: the ad text (a click runs onClick) and a close control
     * with the given word (a click removes the layer, then runs onClose).
     */
    static FrameLayout layer(final ViewGroup container, String title, String closeWord,
                             View.OnClickListener onClick, final Runnable onClose) {
        final FrameLayout layer = new FrameLayout(container.getContext());
        layer.addView(text(container.getContext(), title, Color.rgb(0, 90, 160), onClick),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layer.addView(text(container.getContext(), closeWord, Color.DKGRAY, v -> {
            container.removeView(layer);
            onClose.run();
        }), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        container.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layer;
    }
}
