/* Stand-in for the GDT ad SDK (com.qq.e): plain code written from the adapter's calls, see README "Stand-ins". */
package com.qq.e.comm.pi;

import java.util.Map;
import java.util.TreeMap;

import standin.AdStandIn;

/** Stand-in's own base of the ads that bid: the price comes from the slot id, notices are kept. */
public abstract class BiddingAd implements LADI {
    protected final String posId;

    protected BiddingAd(String posId) {
        this.posId = posId;
    }

    @Override
    public int getECPM() {
        return AdStandIn.price(posId);
    }

    @Override
    public void sendWinNotification(Map<String, Object> map) {
        AdStandIn.notice(posId, "win " + new TreeMap<>(map));
    }

    @Override
    public void sendLossNotification(Map<String, Object> map) {
        AdStandIn.notice(posId, "loss " + new TreeMap<>(map));
    }
}
