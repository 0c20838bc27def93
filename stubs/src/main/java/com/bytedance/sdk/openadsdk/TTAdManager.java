/*
 * Stand-in for the Pangle (com.bytedance.sdk.openadsdk) ad SDK: the ad manager that makes ad
 * loaders.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
