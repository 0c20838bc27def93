/*
 * Stand-in for the Pangle (com.bytedance.sdk.openadsdk) ad SDK: the win/loss notices of a
 * client-side bid.
 */
package com.bytedance.sdk.openadsdk;

public interface TTClientBidding {
    void win(Double price);

    void loss(Double price, String reason, String bidder);
}
