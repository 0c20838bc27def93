/* Stand-in for the Mintegral (MBridge) ad SDK: bid request of a splash unit. */
package com.mbridge.msdk.mbbid.out;

public class SplashBidRequestParams {
    final String placementId;
    final String unitId;

    public SplashBidRequestParams(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }
}
