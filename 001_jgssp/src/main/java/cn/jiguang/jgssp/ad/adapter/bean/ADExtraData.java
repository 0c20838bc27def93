/*
 * Request options the host SDK passes through to a downstream adapter. Every field is a plain
 * getter and setter pair except the shake flag, which also consults the global config so that a
 * sensor ban overrides the per-request setting.
 */
package cn.jiguang.jgssp.ad.adapter.bean;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.config.ADJgInitConfig;

import java.util.Map;

/**
 * 主SDK请求参数透传到下游SDK使用
 */
public class ADExtraData {
    private String adType;//广告类型
    private boolean adShakeDisable;//是否禁止摇一摇
    private boolean immersive;//是否沉浸式
    private int adWidth;//广告宽度
    private int adHeight;//广告高度
    /**
     * Defaults to 1, so a single ad is requested unless setAdCount changes it.
     */
    private int adCount = 1;//广告个数
    private int contentSize;
    private boolean mute;//视频静音
    private String rewardUserId;//激励用户id
    private String rewardCustom;//激励自定义参数
    private Map<String, Object> extraMap;//额外参数
    private int screenOrientation;//屏幕方向
    /**
     * Has no access modifier, so classes in this package can reach it directly as well as through
     * its accessors.
     */
    Map<String, String> rewardCallbackExtraData;

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public boolean isAdShakeDisable() {
        //如果全局库配置不允许使用传感器，直接返回true禁用摇一摇
        ADJgInitConfig config = ADJgSdk.getInstance().getConfig();
        // Example: with adShakeDisable false and a config that disallows sensors, this returns
        // true. With a null config the stored field alone decides.
        if (config != null && !config.isCanUseSensor()) {
            return true;
        }

        return adShakeDisable;
    }

    public void setAdShakeDisable(boolean adShakeDisable) {
        this.adShakeDisable = adShakeDisable;
    }

    public boolean isImmersive() {
        return immersive;
    }

    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public void setAdWidth(int adWidth) {
        this.adWidth = adWidth;
    }

    public int getAdHeight() {
        return adHeight;
    }

    public void setAdHeight(int adHeight) {
        this.adHeight = adHeight;
    }

    public int getContentSize() {
        return contentSize;
    }

    public void setContentSize(int contentSize) {
        this.contentSize = contentSize;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public String getRewardUserId() {
        return rewardUserId;
    }

    public void setRewardUserId(String rewardUserId) {
        this.rewardUserId = rewardUserId;
    }

    public String getRewardCustom() {
        return rewardCustom;
    }

    public void setRewardCustom(String rewardCustom) {
        this.rewardCustom = rewardCustom;
    }
    public int getAdCount() {
        return adCount;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }
    
    /**
     * Returns the stored map itself, so changes made through it show up here; it is null until
     * set.
     */
    public Map<String, Object> getExtraMap() {
        return extraMap;
    }

    public void setExtraMap(Map<String, Object> extraMap) {
        this.extraMap = extraMap;
    }
    
    public int getScreenOrientation() {
        return screenOrientation;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public Map<String, String> getRewardCallbackExtraData() {
        return rewardCallbackExtraData;
    }

    public void setRewardCallbackExtraData(Map<String, String> rewardCallbackExtraData) {
        this.rewardCallbackExtraData = rewardCallbackExtraData;
    }
}
