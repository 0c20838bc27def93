/*
 * Stand-in for the Mintegral (MBridge) ad SDK: self-rendered native ads. A load answers later on
 * the main looper with "ad_num" campaigns (no video); a registered view reports its impression
 * and its clicks.
 */
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.View;

import com.mbridge.msdk.StandIn;
import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MBNativeHandler {

    private final Map<String, Object> properties;
    private NativeListener.NativeAdListener listener;

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("placement_id", placementId);
        properties.put("unit_id", unitId);
        return properties;
    }

    public MBNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the real SDK, which requests ads from its server, this stub builds ad_num copies of
     * one campaign from the unit id.
     */
    public void load() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                String unitId = (String) properties.get("unit_id");
                if (StandIn.isEmpty(unitId)) {
                    listener.onAdLoadError(StandIn.UNIT_ID_EMPTY);
                    return;
                }
                Object count = properties.get("ad_num");
                int num = count instanceof Integer && (Integer) count > 0 ? (Integer) count : 1;
                List<Campaign> campaigns = new ArrayList<>();
                for (int i = 0; i < num; i++) {
                    campaigns.add(new CampaignEx("title " + unitId, "desc " + unitId, "open",
                            "icon " + unitId, "image " + unitId, 0));
                }
                listener.onAdLoaded(campaigns, 0);
            }
        });
    }

    public void registerView(View view, final Campaign campaign) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClick(campaign);
                }
            }
        });
        // Here the impression follows registration whatever the view's visibility, whereas the
        // real SDK logs it when the ad is shown.
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLoggingImpression(1);
                }
            }
        });
    }

    public void release() {
        listener = null;
    }
}
