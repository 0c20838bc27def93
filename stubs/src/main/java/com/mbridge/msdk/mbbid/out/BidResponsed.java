/*
 * Stand-in for the Mintegral (MBridge) ad SDK: one bid's answer. The price (in US dollars) comes
 * from the unit id's trailing digits, read as cents; the token is "token_" + unit id. Win and loss notices are
 * kept on the object (no network), which forToken finds again.
 */
package com.mbridge.msdk.mbbid.out;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class BidResponsed {

    private static final Map<String, BidResponsed> BY_TOKEN = new HashMap<>();

    private final String price;
    private final String cur;
    private final String bidToken;
    private String notice;

    BidResponsed(String price, String cur, String bidToken) {
        this.price = price;
        this.cur = cur;
        this.bidToken = bidToken;
        synchronized (BY_TOKEN) {
            BY_TOKEN.put(bidToken, this);
        }
    }

    /** The latest answer that carried this token, or null. */
    public static BidResponsed forToken(String bidToken) {
        synchronized (BY_TOKEN) {
            return BY_TOKEN.get(bidToken);
        }
    }

    public String getPrice() {
        return price;
    }

    public String getCur() {
        return cur;
    }

    public String getBidToken() {
        return bidToken;
    }

    public void sendWinNotice(Context context) {
        notice = "win";
    }

    public void sendLossNotice(Context context, BidLossCode code) {
        notice = "loss " + code;
    }

    /** The notice received: "win", "loss " + reason, or null before any. */
    public String getNotice() {
        return notice;
    }
}
