/*
 * Stand-in for the Pangle (com.bytedance.sdk.openadsdk) ad SDK: the mediation manager an ad hands
 * out. It reports the ad ready until it is destroyed.
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    private boolean destroyed;

    public boolean isReady() {
        return !destroyed;
    }

    public void destroy() {
        destroyed = true;
    }
}
