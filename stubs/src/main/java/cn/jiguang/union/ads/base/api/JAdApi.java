/*
 * Stand-in for the jiguang native ad SDK, written from the adapter's calls only; not the real SDK.
 * Configuration keeps the given config; no network is used.
 */
package cn.jiguang.union.ads.base.api;

import android.content.Context;

public class JAdApi {
    private static JAdConfig config;

    public static void config(Context context, JAdConfig adConfig) {
        config = adConfig;
    }

    public static JAdConfig getConfig() {
        return config;
    }
}
