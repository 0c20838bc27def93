/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api.BDAdConfig): SDK init. init() answers
 * success on the main looper; nothing else happens.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Only the init listener has any effect: the app id, https flag and extra params stay in the
 * builder and are never read, and fail() is never called.
 */
public class BDAdConfig {

    public interface BDAdInitListener {
        void success();

        void fail();
    }

    private final BDAdInitListener listener;

    private BDAdConfig(Builder builder) {
        this.listener = builder.listener;
    }

    public void init() {
        if (listener != null) {
            StandIn.post(new Runnable() {
                @Override
                public void run() {
                    listener.success();
                }
            });
        }
    }

    public static class Builder {
        private String appsid;
        private boolean https;
        private final Map<String, String> extras = new HashMap<>();
        private BDAdInitListener listener;

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder putExtraParam(String key, String value) {
            extras.put(key, value);
            return this;
        }

        public Builder setBDAdInitListener(BDAdInitListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setHttps(boolean https) {
            this.https = https;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(this);
        }
    }
}
