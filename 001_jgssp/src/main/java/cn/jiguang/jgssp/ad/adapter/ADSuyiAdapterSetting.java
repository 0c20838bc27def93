/*
 * Adapter hook for switching personalised ads on or off.
 */
package cn.jiguang.jgssp.ad.adapter;

public interface ADSuyiAdapterSetting {
    /**
     * 是否允许个性化广告
     */
    void setPersonalizedAdEnabled(boolean enabled);
}
