/* Stand-in for the Mintegral (MBridge) ad SDK: bid request of a banner unit with its size. */
package com.mbridge.msdk.mbbid.out;

public class BannerBidRequestParams {
    final String placementId;
    final String unitId;

    public BannerBidRequestParams(String placementId, String unitId, int width, int height) {
        this.placementId = placementId;
        this.unitId = unitId;
    }
}
