/*
 * Stand-in for the Pangle (com.bytedance.sdk.openadsdk) ad SDK: mediation options of an ad slot.
 */
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {
    private boolean splashShakeButton = true;

    public static class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();

        public Builder setSplashShakeButton(boolean splashShakeButton) {
            slot.splashShakeButton = splashShakeButton;
            return this;
        }

        public MediationAdSlot build() {
            return slot;
        }
    }
}
