/*
 * Holds SDK start-up switches and two paths or ids, filled only through the nested Builder because
 * the constructor is private. The Builder wraps one config instance from the moment it is created.
 * build returns that same instance, so setter calls made after build still change a config that
 * has already been handed out.
 */
package cn.jiguang.jgssp.config;

/**
 * SDK 初始化配置（隐私开关等），由 {@link Builder} 创建；未设置的开关允许使用
 */
public class ADJgInitConfig {
    /**
     * Defaults to false, as do sandbox, multiprocess and ttUseTextureView.
     */
    private boolean debug;
    private boolean sandbox;
    /**
     * This and the permission switches below start true.
     */
    private boolean agreePrivacyStrategy = true;
    private boolean canUseSensor = true;
    private boolean canUseOaid = true;
    /**
     * Null until oaidCertPath is called on the Builder.
     */
    private String oaidCertPath;
    private boolean canUsePhoneState = true;
    private boolean canUseLocation = true;
    private boolean canUseWifiState = true;
    private boolean canReadInstallList = true;
    private boolean canUseReadWriteExternal = true;
    /**
     * Null unless set; the config does not check the value.
     */
    private String wxAppId;
    private boolean multiprocess;
    private boolean ttUseTextureView;

    private ADJgInitConfig() {
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isSandbox() {
        return sandbox;
    }

    public boolean isAgreePrivacyStrategy() {
        return agreePrivacyStrategy;
    }

    public boolean isCanUseSensor() {
        return canUseSensor;
    }

    public boolean isCanUseOaid() {
        return canUseOaid;
    }

    public String getOaidCertPath() {
        return oaidCertPath;
    }

    public boolean isCanUsePhoneState() {
        return canUsePhoneState;
    }

    public boolean isCanUseLocation() {
        return canUseLocation;
    }

    public boolean isCanUseWifiState() {
        return canUseWifiState;
    }

    public boolean isCanReadInstallList() {
        return canReadInstallList;
    }

    public boolean isCanUseReadWriteExternal() {
        return canUseReadWriteExternal;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public boolean isMultiprocess() {
        return multiprocess;
    }

    public boolean isTtUseTextureView() {
        return ttUseTextureView;
    }

    public static class Builder {
        /**
         * Created along with the Builder, so every setter writes straight into the instance that
         * build returns.
         */
        private final ADJgInitConfig config = new ADJgInitConfig();

        /**
         * Each setter returns the Builder for chaining; calling one twice keeps the last value.
         */
        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder sandbox(boolean sandbox) {
            config.sandbox = sandbox;
            return this;
        }

        public Builder agreePrivacyStrategy(boolean agree) {
            config.agreePrivacyStrategy = agree;
            return this;
        }

        /**
         * Despite the is prefix, this sets the value, like the other isCan setters.
         */
        public Builder isCanUseSensor(boolean can) {
            config.canUseSensor = can;
            return this;
        }

        public Builder isCanUseOaid(boolean can) {
            config.canUseOaid = can;
            return this;
        }

        public Builder oaidCertPath(String path) {
            config.oaidCertPath = path;
            return this;
        }

        public Builder isCanUsePhoneState(boolean can) {
            config.canUsePhoneState = can;
            return this;
        }

        public Builder isCanUseLocation(boolean can) {
            config.canUseLocation = can;
            return this;
        }

        public Builder isCanUseWifiState(boolean can) {
            config.canUseWifiState = can;
            return this;
        }

        public Builder isCanReadInstallList(boolean can) {
            config.canReadInstallList = can;
            return this;
        }

        public Builder isCanUseReadWriteExternal(boolean can) {
            config.canUseReadWriteExternal = can;
            return this;
        }

        public Builder wxAppId(String wxAppId) {
            config.wxAppId = wxAppId;
            return this;
        }

        public Builder multiprocess(boolean multiprocess) {
            config.multiprocess = multiprocess;
            return this;
        }

        public Builder ttUseTextureView(boolean use) {
            config.ttUseTextureView = use;
            return this;
        }

        /**
         * No copy and no validation: repeated build calls return the same object.
         */
        public ADJgInitConfig build() {
            return config;
        }
    }
}
