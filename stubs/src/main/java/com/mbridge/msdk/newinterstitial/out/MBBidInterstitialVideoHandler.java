/* Stand-in for the Mintegral (MBridge) ad SDK: video interstitial loaded by a bid token (as MBNewInterstitialHandler). */
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

public class MBBidInterstitialVideoHandler extends MBNewInterstitialHandler {

    public MBBidInterstitialVideoHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId);
    }

    public void loadFromBid(String token) {
        load();
    }

    public void showFromBid() {
        show();
    }
}
