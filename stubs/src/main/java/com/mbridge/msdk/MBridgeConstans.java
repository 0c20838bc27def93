/* Stand-in for the Mintegral (MBridge) ad SDK: its debug switch. */
package com.mbridge.msdk;

public class MBridgeConstans {
    public static boolean DEBUG;
}
