/*
 * Stand-in for the Pangle (com.bytedance.sdk.openadsdk) ad SDK: what every stand-in ad shares.
 * Its price is the digits after the last '_' of the code id, in cents ("tt_banner_1500" gives
 * 1500, else 0), handed out as the "price" of the media extra info. Win and loss notices are kept
 * on the ad (no network); made() lists the ads made so far, so a caller can read them.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import standin.AdStandIn;

public abstract class StandInAd implements TTClientBidding {
    private static final List<StandInAd> MADE = new ArrayList<>();

    final Context context;
    final String codeId;
    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    private final MediationBaseManager mediationManager = new MediationBaseManager();
    private Double winPrice;
    private Double lossPrice;
    private String lossReason;

    StandInAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
        mediaExtraInfo.put("price", String.valueOf(priceOf(codeId)));
        MADE.add(this);
    }

    static int priceOf(String codeId) {
        return AdStandIn.price(codeId);
    }

    String title() {
        return "title " + codeId;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public void destroy() {
        mediationManager.destroy();
    }

    @Override
    public void win(Double price) {
        winPrice = price;
    }

    @Override
    public void loss(Double price, String reason, String bidder) {
        lossPrice = price;
        lossReason = reason;
    }

    public String getCodeId() {
        return codeId;
    }

    public Double getWinPrice() {
        return winPrice;
    }

    public Double getLossPrice() {
        return lossPrice;
    }

    public String getLossReason() {
        return lossReason;
    }

    public static List<StandInAd> made() {
        return MADE;
    }
}
