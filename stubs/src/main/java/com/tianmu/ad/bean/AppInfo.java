/*
 * Stand-in for the Tianmu ad SDK (an ad service, not rebuilt): the app an ad offers for download.
 */
package com.tianmu.ad.bean;

public class AppInfo {

    private String iconUrl, name, developer, version, permissionsUrl, privacyUrl, descriptionUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getVersion() {
        return version;
    }

    public String getPermissionsUrl() {
        return permissionsUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getDescriptionUrl() {
        return descriptionUrl;
    }
}
