/*
 * Mutable holder for the app details of a download ad, filled in through setters. Every field
 * stays null, or 0 for size, until its setter is called, and nothing is validated.
 */
package cn.jiguang.jgssp.ad.entity;

/**
 * 下载类广告的应用信息
 */
public class ADJgAppInfo {
    private String name;
    private String developer;
    private String version;
    /**
     * The three link fields are stored exactly as the strings given, with no check that they are
     * links.
     */
    private String permissionsUrl;
    private String privacyUrl;
    private String descriptionUrl;
    /**
     * Stored as the long given, with no unit conversion.
     */
    private long size;
    private String icp;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeveloper() {
        return developer;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPermissionsUrl() {
        return permissionsUrl;
    }

    public void setPermissionsUrl(String permissionsUrl) {
        this.permissionsUrl = permissionsUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public String getDescriptionUrl() {
        return descriptionUrl;
    }

    public void setDescriptionUrl(String descriptionUrl) {
        this.descriptionUrl = descriptionUrl;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getIcp() {
        return icp;
    }

    public void setIcp(String icp) {
        this.icp = icp;
    }
}
