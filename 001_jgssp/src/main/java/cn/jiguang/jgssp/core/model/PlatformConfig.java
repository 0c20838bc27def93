/*
 * One platform entry parsed from JSON with optString and optInt, so absent keys read as empty
 * strings and priority as 0.
 */
package cn.jiguang.jgssp.core.model;

import android.text.TextUtils;

import cn.jiguang.jgssp.ad.data.ADSuyiPlatform;

import org.json.JSONObject;

/**
 * 一个平台的配置（配置文件 platforms[] 的一项）
 */
public class PlatformConfig implements ADSuyiPlatform, PriorityPlatform {
    private final String platform;
    private final String appId;
    private final String appKey;
    private final int priority;

    public PlatformConfig(JSONObject json) {
        platform = json.optString("platform");
        appId = json.optString("appId");
        appKey = json.optString("appKey");
        // A missing priority reads 0, which ranks ahead of every positive priority under the
        // smaller-first rule.
        priority = json.optInt("priority");
    }

    @Override
    public String getPlatform() {
        return platform;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    @Override
    public boolean check() {
        // A platform is usable only with both a name and an appId; appKey may be empty.
        return !TextUtils.isEmpty(platform) && !TextUtils.isEmpty(appId);
    }

    @Override
    public int getPriority() {
        return priority;
    }
}
