/*
 * Stand-in for the Pangle (com.bytedance.sdk.openadsdk) ad SDK: its entry point. init keeps the
 * context and config; start answers on the main looper, with success once init has run.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    private static Context context;
    private static TTAdConfig config;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config) {
        TTAdSdk.context = context;
        TTAdSdk.config = config;
    }

    public static void start(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (context == null || config == null) {
                callback.fail(4000, "init was not called");
            } else {
                callback.success();
            }
        });
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    public static void updateAdConfig(TTAdConfig update) {
        if (config != null) {
            config.data = update.data;
        }
    }
}
