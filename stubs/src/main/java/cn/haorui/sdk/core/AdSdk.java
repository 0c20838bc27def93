/*
 * Stand-in for the huiying (cn.haorui) ad SDK, written from the adapter's calls; not the real SDK.
 * Init keeps the configuration; no network is used.
 */
package cn.haorui.sdk.core;

import android.content.Context;

public class AdSdk {
    private static HRConfig config;

    public static void init(Context context, HRConfig hrConfig) {
        config = hrConfig;
    }

    public static HRConfig getConfig() {
        return config;
    }
}
