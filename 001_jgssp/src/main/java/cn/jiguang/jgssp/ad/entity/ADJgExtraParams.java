/*
 * Per-ad settings built through Builder: size, two mute switches that default to on, a shake
 * switch that defaults to off, reward verification data and a free-form map.
 */
package cn.jiguang.jgssp.ad.entity;

import java.util.Map;

/**
 * 广告对象的局部配置，由 {@link Builder} 创建
 */
public class ADJgExtraParams {
    private ADJgAdSize adSize;
    private boolean adPlayWithMute = true;
    private boolean nativeAdPlayWithMute = true;
    private boolean adShakeDisable;
    private ADJgRewardExtra rewardExtra;
    /**
     * Stored by reference, so later changes to the caller's map show through here.
     */
    private Map<String, Object> extraMap;

    /**
     * Private, so instances can only come from Builder.
     */
    private ADJgExtraParams() {
    }

    public ADJgAdSize getAdSize() {
        return adSize;
    }

    public boolean isAdPlayWithMute() {
        return adPlayWithMute;
    }

    public boolean isNativeAdPlayWithMute() {
        return nativeAdPlayWithMute;
    }

    public boolean isAdShakeDisable() {
        return adShakeDisable;
    }

    public ADJgRewardExtra getRewardExtra() {
        return rewardExtra;
    }

    public Map<String, Object> getExtraMap() {
        return extraMap;
    }

    public static class Builder {
        /**
         * Each builder holds one instance and build returns that same object, so calling a setter
         * after build changes params already handed out.
         */
        private final ADJgExtraParams params = new ADJgExtraParams();

        public Builder adSize(ADJgAdSize adSize) {
            params.adSize = adSize;
            return this;
        }

        public Builder adPlayWithMute(boolean mute) {
            params.adPlayWithMute = mute;
            return this;
        }

        public Builder nativeAdPlayWithMute(boolean mute) {
            params.nativeAdPlayWithMute = mute;
            return this;
        }

        public Builder adShakeDisable(boolean disable) {
            params.adShakeDisable = disable;
            return this;
        }

        public Builder rewardExtra(ADJgRewardExtra rewardExtra) {
            params.rewardExtra = rewardExtra;
            return this;
        }

        public Builder extraMap(Map<String, Object> extraMap) {
            params.extraMap = extraMap;
            return this;
        }

        public ADJgExtraParams build() {
            return params;
        }
    }
}
