/* Stand-in for the BeiZi ad SDK (com.beizi.fusion): plain code written from the adapter's calls, see README "Stand-ins". */
package com.beizi.fusion;

import android.content.Context;

/** Keeps what init is given; nothing is sent anywhere. */
public class BeiZis {
    private static Context context;
    private static String appId;
    private static BeiZiCustomController controller;
    private static String oaidVersion;
    private static boolean supportPersonalized = true;

    public static void setOaidVersion(String version) {
        oaidVersion = version;
    }

    public static void init(Context ctx, String id, BeiZiCustomController customController) {
        context = ctx;
        appId = id;
        controller = customController;
    }

    public static void setSupportPersonalized(boolean support) {
        supportPersonalized = support;
    }
}
