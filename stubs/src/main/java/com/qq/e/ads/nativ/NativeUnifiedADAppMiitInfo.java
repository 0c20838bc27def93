/* Stand-in for the GDT ad SDK (com.qq.e): plain code written from the adapter's calls, see README "Stand-ins". */
package com.qq.e.ads.nativ;

/** The disclosure data of an app-download ad. */
public class NativeUnifiedADAppMiitInfo {
    private final String appName;

    public NativeUnifiedADAppMiitInfo(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    public String getAuthorName() {
        return "developer of " + appName;
    }

    public String getVersionName() {
        return "1.0";
    }

    public String getPermissionsUrl() {
        return "permissions of " + appName;
    }

    public String getPrivacyAgreement() {
        return "privacy of " + appName;
    }

    public String getDescriptionUrl() {
        return "description of " + appName;
    }

    public String getIcpNumber() {
        return "icp of " + appName;
    }

    public long getPackageSizeBytes() {
        return 1024L * 1024L;
    }
}
