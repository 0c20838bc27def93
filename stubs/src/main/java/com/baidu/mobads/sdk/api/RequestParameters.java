/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api.RequestParameters): request options,
 * only kept.
 */
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

/**
 * The options are only stored and never read, unlike the SDK, which sends them with its ad
 * request.
 */
public class RequestParameters {

    private final int downloadAppConfirmPolicy;
    private final Map<String, String> extras;

    private RequestParameters(Builder builder) {
        this.downloadAppConfirmPolicy = builder.downloadAppConfirmPolicy;
        this.extras = new HashMap<>(builder.extras);
    }

    public static class Builder {
        private int downloadAppConfirmPolicy;
        private final Map<String, String> extras = new HashMap<>();

        public Builder downloadAppConfirmPolicy(int policy) {
            this.downloadAppConfirmPolicy = policy;
            return this;
        }

        public Builder addExtra(String key, String value) {
            extras.put(key, value);
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
