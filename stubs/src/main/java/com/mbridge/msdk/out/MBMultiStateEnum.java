/* Stand-in for the Mintegral (MBridge) ad SDK: on/off state of a template ad's control. */
package com.mbridge.msdk.out;

public enum MBMultiStateEnum {
    positive
}
