/* Stand-in for the Octopus ad SDK (com.octopus.ad): plain code written from the adapter's calls, see README "Stand-ins". */
package com.octopus.ad;

import standin.AdStandIn;

/** Stand-in's own base of the ads: the price comes from the slot id, notices are kept. */
public abstract class BiddingAd implements IBidding {
    protected final String posId;
    protected boolean destroyed;

    protected BiddingAd(String posId) {
        this.posId = posId;
    }

    public void openAdInNativeBrowser(boolean open) {
    }

    public int getPrice() {
        return AdStandIn.price(posId);
    }

    public void destroy() {
        destroyed = true;
    }

    @Override
    public void sendWinNotice(int price) {
        AdStandIn.notice(posId, "win " + price);
    }

    @Override
    public void sendLossNotice(int price, String reason, String winBidder) {
        AdStandIn.notice(posId, "loss " + price + " " + reason + " " + winBidder);
    }
}
