/*
 * Stand-in for the Pangle (com.bytedance.sdk.openadsdk) ad SDK: the app details of a download
 * ad, named after its slot id.
 */
package com.bytedance.sdk.openadsdk;

public class ComplianceInfo {
    private final String name;

    ComplianceInfo(String name) {
        this.name = name;
    }

    public String getAppName() {
        return name;
    }

    public String getDeveloperName() {
        return "developer of " + name;
    }

    public String getAppVersion() {
        return "1.0";
    }

    public String getPermissionUrl() {
        return name + "/permissions";
    }

    public String getPrivacyUrl() {
        return name + "/privacy";
    }

    public String getFunctionDescUrl() {
        return name + "/description";
    }
}
