/*
 * Stand-in for the Mintegral (MBridge) ad SDK: a server bid for one unit. The bid answers later on
 * the main looper; an empty unit id fails.
 */
package com.mbridge.msdk.mbbid.out;

import com.mbridge.msdk.StandIn;

public class BidManager {

    private final String unitId;
    private BidListennning listener;

    public BidManager(SplashBidRequestParams params) {
        this(params.placementId, params.unitId);
    }

    public BidManager(BannerBidRequestParams params) {
        this(params.placementId, params.unitId);
    }

    public BidManager(String placementId, String unitId) {
        this.unitId = unitId;
    }

    public void setBidListener(BidListennning listener) {
        this.listener = listener;
    }

    public void bid() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (StandIn.isEmpty(unitId)) {
                    listener.onFailed(StandIn.UNIT_ID_EMPTY);
                } else {
                    listener.onSuccessed(new BidResponsed(StandIn.price(unitId), "USD", "token_" + unitId));
                }
            }
        });
    }
}
