/* Stand-in for the Mintegral (MBridge) ad SDK: a native ad frame (opaque here). */
package com.mbridge.msdk.out;

public class Frame {
}
