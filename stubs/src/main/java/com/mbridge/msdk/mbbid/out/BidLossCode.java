/* Stand-in for the Mintegral (MBridge) ad SDK: why a bid lost. */
package com.mbridge.msdk.mbbid.out;

public class BidLossCode {
    private final String reason;

    private BidLossCode(String reason) {
        this.reason = reason;
    }

    public static BidLossCode bidPriceNotHighest() {
        return new BidLossCode("bidPriceNotHighest");
    }

    public static BidLossCode bidTimeOut() {
        return new BidLossCode("bidTimeOut");
    }

    public static BidLossCode bidWinButNotShow() {
        return new BidLossCode("bidWinButNotShow");
    }

    @Override
    public String toString() {
        return reason;
    }
}
