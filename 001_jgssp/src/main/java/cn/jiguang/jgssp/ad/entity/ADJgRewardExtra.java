/*
 * Reward verification data: a user id fixed at construction plus optional custom text and extra
 * key-value data, both null until set.
 */
package cn.jiguang.jgssp.ad.entity;

import java.util.Map;

/**
 * 激励视频的服务端验证参数
 */
public class ADJgRewardExtra {
    private final String userId;
    private String custom;
    private Map<String, String> rewardCallbackExtraData;

    public ADJgRewardExtra(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public Map<String, String> getRewardCallbackExtraData() {
        return rewardCallbackExtraData;
    }

    public void setRewardCallbackExtraData(Map<String, String> rewardCallbackExtraData) {
        // The map is kept by reference and is not copied.
        this.rewardCallbackExtraData = rewardCallbackExtraData;
    }
}
