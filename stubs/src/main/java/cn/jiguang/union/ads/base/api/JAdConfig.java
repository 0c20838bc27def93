/*
 * Stand-in for the jiguang native ad SDK, written from the adapter's calls only; not the real SDK.
 */
package cn.jiguang.union.ads.base.api;

public class JAdConfig {
    private boolean loggerEnable;

    public static class Builder {
        private final JAdConfig config = new JAdConfig();

        public Builder setLoggerEnable(boolean enable) {
            config.loggerEnable = enable;
            return this;
        }

        public JAdConfig build() {
            return config;
        }
    }
}
