/* Stand-in for the Mintegral (MBridge) ad SDK: a campaign with its video size (0: no video). */
package com.mbridge.msdk.foundation.entity;

import com.mbridge.msdk.out.Campaign;

public class CampaignEx extends Campaign {
    private final int videoSize;

    public CampaignEx(String appName, String appDesc, String adCall, String iconUrl, String imageUrl, int videoSize) {
        super(appName, appDesc, adCall, iconUrl, imageUrl);
        this.videoSize = videoSize;
    }

    public int getVideoSize() {
        return videoSize;
    }
}
