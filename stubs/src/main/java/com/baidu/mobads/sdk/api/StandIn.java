/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): shared plain behaviour of the stand-in
 * ad objects, and the win/loss notices they were sent, kept per slot id. Not a type of the SDK; no
 * network, no real ads.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import standin.AdStandIn;

public final class StandIn {

    /** Error code the stand-in answers with when the slot id is empty. */
    static final int NO_AD_CODE = 1001;
    static final String NO_AD_MSG = "slot id is empty";

    private static final Map<String, List<String>> NOTICES = new HashMap<>();

    private StandIn() {
    }

    /** Answers later on the main looper, as the SDK does. */
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Keeps a win or loss notice ("win 800", "loss 203") under its slot id. */
    static synchronized void notice(String slotId, String notice) {
        List<String> list = NOTICES.get(slotId);
        if (list == null) {
            list = new ArrayList<>();
            NOTICES.put(slotId, list);
        }
        list.add(notice);
    }

    /** The win/loss notices sent to the ads of a slot id, oldest first. */
    public static synchronized List<String> notices(String slotId) {
        List<String> list = NOTICES.get(slotId);
        return list == null ? new ArrayList<String>() : new ArrayList<>(list);
    }

    static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** The price in fen: the trailing digits after the last '_' of the slot id, else "0". */
    static String price(String slotId) {
        return String.valueOf(AdStandIn.price(slotId));
    }

    /** A plain ad view: a text that reports clicks and, when closeText is given, a close control. */
    static FrameLayout adView(Context context, String text, View.OnClickListener onClick,
                              String closeText, View.OnClickListener onClose) {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.rgb(0x1f, 0x4e, 0x99));
        TextView body = new TextView(context);
        body.setText(text);
        body.setTextColor(Color.WHITE);
        body.setGravity(Gravity.CENTER);
        if (onClick != null) {
            body.setOnClickListener(onClick);
        }
        root.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (closeText != null) {
            TextView close = new TextView(context);
            close.setText(closeText);
            close.setTextColor(Color.BLACK);
            close.setBackgroundColor(Color.rgb(0xf2, 0xc1, 0x4e));
            close.setOnClickListener(onClose);
            root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return root;
    }

    /** Puts a full-screen ad view over the activity's content; false when the context is no activity. */
    static boolean showOver(Context context, View view) {
        if (!(context instanceof Activity)) {
            return false;
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        if (content == null) {
            return false;
        }
        content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return true;
    }

    static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
