/*
 * Stand-in for the Baidu ad SDK: what every stand-in ad object shares (not a type of the SDK). The
 * price is the slot id's trailing digits in fen; win/loss notices are kept per slot id (StandIn.notices).
 */
package com.baidu.mobads.sdk.api;

abstract class StandInAd {

    final String slotId;

    StandInAd(String slotId) {
        this.slotId = slotId;
    }

    public String getECPMLevel() {
        return StandIn.price(slotId);
    }

    public void biddingSuccess(String price) {
        StandIn.notice(slotId, "win " + price);
    }

    public void biddingFail(String reason) {
        StandIn.notice(slotId, "loss " + reason);
    }
}
