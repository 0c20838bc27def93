// Stand-in for the ks ad SDK (com.kwad.sdk.*), written from the adapter's calls: the init settings.
package com.kwad.sdk.api;

public class SdkConfig {
    final String appId;
    final boolean showNotification;
    final boolean debug;
    final KsCustomController customController;
    /**
     * KsAdSDK calls this and initCallback only with onSuccess, and initCallback fires before init
     * returns; the SDK reports failures through onFail.
     */
    final KsInitCallback startCallback;
    final KsInitCallback initCallback;

    private SdkConfig(Builder builder) {
        appId = builder.appId;
        showNotification = builder.showNotification;
        debug = builder.debug;
        customController = builder.customController;
        startCallback = builder.startCallback;
        initCallback = builder.initCallback;
    }

    public static class Builder {
        private String appId;
        private boolean showNotification;
        private boolean debug;
        private KsCustomController customController;
        private KsInitCallback startCallback;
        private KsInitCallback initCallback;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder showNotification(boolean showNotification) {
            this.showNotification = showNotification;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder customController(KsCustomController customController) {
            this.customController = customController;
            return this;
        }

        public Builder setStartCallback(KsInitCallback startCallback) {
            this.startCallback = startCallback;
            return this;
        }

        public Builder setInitCallback(KsInitCallback initCallback) {
            this.initCallback = initCallback;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
