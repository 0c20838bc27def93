/*
 * Default privacy and device-identifier answers: consent and the wifi, phone-state and location
 * permissions all return true, identifiers come back empty and no location is supplied. Subclasses
 * can override these and be passed to TianmuSYInitManager.
 */
package cn.jiguang.jgssp.adapter.tianmu;

import android.location.Location;

public class TianmuSYCustomController {
    public boolean isAgreePrivacyStrategy() {
        return true;
    }

    public String getOaid() {
        return "";
    }

    public String getAndroidId() {
        return "";
    }

    public String getMac() {
        return "";
    }

    public String getImei() {
        return "";
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseLocation() {
        return true;
    }

    public Location getLocation() {
        return null;
    }
}
