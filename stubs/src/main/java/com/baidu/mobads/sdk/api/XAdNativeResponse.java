/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api.XAdNativeResponse): the stand-in's feed
 * ad. Texts come from the slot id; a slot id holding "video" gives video material; the price is the
 * slot id's trailing digits (fen). registerViewForInteraction reports exposure, and a click on a
 * click view reports a click. Win/loss notices go to StandIn.notices.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.Arrays;
import java.util.List;

public class XAdNativeResponse extends StandInAd implements NativeResponse {

    private final int index;

    XAdNativeResponse(String slotId, int index) {
        super(slotId);
        this.index = index;
    }

    /**
     * Always true in this stub, while the real SDK reports false once the ad has expired.
     */
    @Override
    public boolean isAdAvailable(Context context) {
        return true;
    }

    @Override
    public String getTitle() {
        return "title " + slotId;
    }

    @Override
    public String getDesc() {
        return "desc " + slotId;
    }

    @Override
    public String getImageUrl() {
        return "https://localhost/" + slotId + "/image/" + index + ".png";
    }

    @Override
    public String getIconUrl() {
        return "https://localhost/" + slotId + "/icon.png";
    }

    @Override
    public List<String> getMultiPicUrls() {
        return Arrays.asList(getImageUrl());
    }

    @Override
    public int getAdActionType() {
        return 0;
    }

    @Override
    public String getBrandName() {
        return "brand " + slotId;
    }

    @Override
    public String getPublisher() {
        return "";
    }

    @Override
    public String getAppVersion() {
        return "";
    }

    @Override
    public String getAppPermissionLink() {
        return "";
    }

    @Override
    public String getAppPrivacyLink() {
        return "";
    }

    @Override
    public String getAppFunctionLink() {
        return "";
    }

    @Override
    public long getAppSize() {
        return 0;
    }

    @Override
    public MaterialType getMaterialType() {
        return slotId.contains("video") ? MaterialType.VIDEO : MaterialType.NORMAL;
    }

    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        if (clickViews != null) {
            for (View view : clickViews) {
                if (view != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onAdClick();
                        }
                    });
                }
            }
        }
        // Exposure is reported on the next main-looper turn whatever the container's visibility,
        // while the real SDK waits until the ad is on screen.
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onADExposed();
            }
        });
    }
}
