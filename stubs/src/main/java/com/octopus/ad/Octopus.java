/* Stand-in for the Octopus ad SDK (com.octopus.ad): plain code written from the adapter's calls, see README "Stand-ins". */
package com.octopus.ad;

import android.content.Context;

/** Keeps what init is given; nothing is sent anywhere. */
public class Octopus {
    private static Context context;
    private static String mediaId;
    private static OctopusAdSdkController controller;
    private static boolean limitPersonalAds;

    public static void init(Context ctx, String id, OctopusAdSdkController sdkController) {
        context = ctx;
        mediaId = id;
        controller = sdkController;
    }

    public static void setLimitPersonalAds(boolean limit) {
        limitPersonalAds = limit;
    }
}
