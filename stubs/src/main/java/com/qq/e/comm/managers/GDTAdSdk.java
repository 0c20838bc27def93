/* Stand-in for the GDT ad SDK (com.qq.e): plain code written from the adapter's calls, see README "Stand-ins". */
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    private static Context context;
    private static String appId;

    public static void initWithoutStart(Context ctx, String id) {
        context = ctx;
        appId = id;
    }

    /** Starts with success once initWithoutStart has been given a context. */
    public static void start(OnStartListener listener) {
        if (listener == null) {
            return;
        }
        if (context == null) {
            listener.onStartFailed(new IllegalStateException("initWithoutStart not called"));
        } else {
            listener.onStartSuccess();
        }
    }
}
