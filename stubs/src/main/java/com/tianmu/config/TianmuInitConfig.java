/*
 * Stand-in for the Tianmu ad SDK (an ad service, not rebuilt): its init settings, built by Builder.
 */
package com.tianmu.config;

/**
 * Collects init settings through chained setters, each of which stores its value and returns the
 * same Builder; build() wraps that Builder in a TianmuInitConfig, which keeps it without checking
 * any value.
 */
public class TianmuInitConfig {

    private final Builder builder;

    private TianmuInitConfig(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        private String appId;
        private String wxAppId;
        private boolean debug, sandbox, multiprocess, agreePrivacy, canUseLocation, canUsePhoneState, canUseWifiState, flag;
        private TianmuCustomController controller;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder isSandbox(boolean sandbox) {
            this.sandbox = sandbox;
            return this;
        }

        public Builder setWXAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        public Builder setMultiprocess(boolean multiprocess) {
            this.multiprocess = multiprocess;
            return this;
        }

        public Builder setTianmuCustomController(TianmuCustomController controller) {
            this.controller = controller;
            return this;
        }

        public Builder agreePrivacyStrategy(boolean agree) {
            this.agreePrivacy = agree;
            return this;
        }

        public Builder isCanUseLocation(boolean can) {
            this.canUseLocation = can;
            return this;
        }

        public Builder isCanUsePhoneState(boolean can) {
            this.canUsePhoneState = can;
            return this;
        }

        public Builder isCanUseWifiState(boolean can) {
            this.canUseWifiState = can;
            return this;
        }

        public Builder isFlag(boolean flag) {
            this.flag = flag;
            return this;
        }

        public TianmuInitConfig build() {
            return new TianmuInitConfig(this);
        }
    }
}
