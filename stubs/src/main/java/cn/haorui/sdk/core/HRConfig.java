/*
 * Stand-in for the huiying (cn.haorui) ad SDK, written from the adapter's calls; not the real SDK.
 * The SDK configuration: a builder for the values the adapter sets, and the privacy controller it
 * subclasses (each answer defaults to allowed / unknown).
 */
package cn.haorui.sdk.core;

public class HRConfig {
    private String appId;
    private boolean debug;
    private boolean bootId;
    private boolean installBroadcast;
    private int downloadConfirm;
    private String wxAppid;
    private CustomController customController;

    public static class Builder {
        private final HRConfig config = new HRConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder enableDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder enableBootId(boolean enable) {
            config.bootId = enable;
            return this;
        }

        public Builder enableInstallBroadcast(boolean enable) {
            config.installBroadcast = enable;
            return this;
        }

        public Builder downloadConfirm(int type) {
            config.downloadConfirm = type;
            return this;
        }

        public Builder customController(CustomController controller) {
            config.customController = controller;
            return this;
        }

        public Builder setWxAppid(String wxAppid) {
            config.wxAppid = wxAppid;
            return this;
        }

        public HRConfig build() {
            return config;
        }
    }

    public abstract static class CustomController {
        public boolean isCanUseLocation() {
            return true;
        }

        public String getOaid() {
            return null;
        }

        public boolean enablePersonalRecommend() {
            return true;
        }

        public boolean canUseMacAddress() {
            return true;
        }

        public String getMacAddress() {
            return null;
        }

        public boolean isCanUseAndroidId() {
            return true;
        }

        public String getAndroidId() {
            return null;
        }

        public boolean isCanUseImsi() {
            return true;
        }

        public String getImei() {
            return null;
        }

        public boolean isCanUseImei() {
            return true;
        }
    }
}
