/* Stand-in for the Octopus ad SDK (com.octopus.ad): plain code written from the adapter's calls, see README "Stand-ins". */
package com.octopus.ad.model;

/** The disclosure data of an app-download ad. */
public class ComplianceInfo {
    private final String appName;

    public ComplianceInfo(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    public String getDeveloperName() {
        return "developer of " + appName;
    }

    public String getAppVersion() {
        return "1.0";
    }

    public String getPermissionsUrl() {
        return "permissions of " + appName;
    }

    public String getPrivacyUrl() {
        return "privacy of " + appName;
    }

    public String getFunctionDescUrl() {
        return "description of " + appName;
    }
}
