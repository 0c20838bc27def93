/*
 * Stand-in for the Pangle (com.bytedance.sdk.openadsdk) ad SDK: a location the app hands in.
 */
package com.bytedance.sdk.openadsdk;

public interface LocationProvider {
    double getLatitude();

    double getLongitude();
}
