/* Stand-in for the GDT ad SDK (com.qq.e): plain code written from the adapter's calls, see README "Stand-ins". */
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

/** Keeps the settings it is given; nothing is sent anywhere. */
public class GlobalSetting {

    private static final Map<String, Object> SETTINGS = new HashMap<>();

    public static void setAgreePrivacyStrategy(boolean agree) {
        SETTINGS.put("agreePrivacyStrategy", agree);
    }

    public static void setAgreeReadDeviceId(boolean agree) {
        SETTINGS.put("agreeReadDeviceId", agree);
    }

    public static void setAgreeReadAndroidId(boolean agree) {
        SETTINGS.put("agreeReadAndroidId", agree);
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        SETTINGS.put("enableCollectAppInstallStatus", enable);
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
        SETTINGS.put("agreeReadPrivacyInfo", info);
    }

    public static void setConvOptimizeInfo(Map<String, Boolean> info) {
        SETTINGS.put("convOptimizeInfo", info);
    }

    public static void setExtraUserData(Map<String, String> data) {
        SETTINGS.put("extraUserData", data);
    }

    public static void setPersonalizedState(int state) {
        SETTINGS.put("personalizedState", state);
    }
}
