/* Stand-in for the Octopus ad SDK (com.octopus.ad): plain code written from the adapter's calls, see README "Stand-ins". */
package com.octopus.ad;

import standin.AdStandIn;

/** Stand-in's own base of the ads: the load, the price from the slot id, the kept notices. */
public abstract class BiddingAd implements IBidding {
    protected final String posId;
    protected boolean loaded;
    protected boolean destroyed;

    protected BiddingAd(String posId) {
        this.posId = posId;
    }

    public void openAdInNativeBrowser(boolean open) {
    }

    /** Loads later on the main looper: an empty slot id fails, else the ad is loaded. */
    public void loadAd() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (AdStandIn.isEmpty(posId)) {
                    onFailed(AdStandIn.NO_SLOT);
                } else {
                    loaded = true;
                    onLoaded();
                }
            }
        });
    }

    protected abstract void onLoaded();

    protected abstract void onFailed(int errorCode);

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
