/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api.MobadsPermissionSettings): privacy
 * switches, only kept.
 */
package com.baidu.mobads.sdk.api;

/**
 * The switches are only stored and never read here, while the real SDK uses them to limit what
 * device data it collects.
 */
public class MobadsPermissionSettings {

    private static boolean readDeviceID = true;
    private static boolean storage = true;
    private static boolean appList = true;
    private static boolean location = true;
    private static boolean deviceInfo = true;
    private static boolean runningApp = true;
    private static boolean oaid = true;
    private static boolean limitPersonalAds;

    public static void setPermissionReadDeviceID(boolean allow) {
        readDeviceID = allow;
    }

    public static void setPermissionStorage(boolean allow) {
        storage = allow;
    }

    public static void setPermissionAppList(boolean allow) {
        appList = allow;
    }

    public static void setPermissionLocation(boolean allow) {
        location = allow;
    }

    public static void setPermissionDeviceInfo(boolean allow) {
        deviceInfo = allow;
    }

    public static void setPermissionRunningApp(boolean allow) {
        runningApp = allow;
    }

    public static void setPermissionOAID(boolean allow) {
        oaid = allow;
    }

    public static void setLimitPersonalAds(boolean limit) {
        limitPersonalAds = limit;
    }
}
