/*
 * Stand-in for the Mintegral (MBridge) ad SDK: new (video) interstitial. A load answers later on
 * the main looper with the campaign, then the resources; show puts a plain view over the Activity.
 */
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

import com.mbridge.msdk.StandIn;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public class MBNewInterstitialHandler {

    private final Context context;
    private final String unitId;
    private final MBridgeIds ids;
    private NewInterstitialListener listener;
    private boolean ready;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        this.context = context;
        this.unitId = unitId;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    /**
     * Ignored here, while the SDK mutes or unmutes the video by this state.
     */
    public void playVideoMute(int muteState) {
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (StandIn.isEmpty(unitId)) {
                    listener.onResourceLoadFail(ids, StandIn.UNIT_ID_EMPTY);
                    return;
                }
                listener.onLoadCampaignSuccess(ids);
                ready = true;
                if (listener != null) {
                    listener.onResourceLoadSuccess(ids);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        StandIn.showFullscreen(context, "title " + unitId, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClicked(ids);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClose(ids, new RewardInfo(true));
                }
            }
        });
        // Show and video end are reported together at once, since no video plays; the SDK reports
        // the video's end only after playback.
        if (listener != null) {
            listener.onAdShow(ids);
            listener.onVideoComplete(ids);
        }
    }
}
