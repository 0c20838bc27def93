/* Stand-in for the Mintegral (MBridge) ad SDK: reward video loaded by a bid token (as MBRewardVideoHandler). */
package com.mbridge.msdk.out;

import android.content.Context;

public class MBBidRewardVideoHandler extends MBRewardVideoHandler {

    public MBBidRewardVideoHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId);
    }

    public void loadFromBid(String token) {
        load();
    }

    public boolean isBidReady() {
        return isReady();
    }

    public void showFromBid(String userId, String extra) {
        show(userId, extra);
    }
}
