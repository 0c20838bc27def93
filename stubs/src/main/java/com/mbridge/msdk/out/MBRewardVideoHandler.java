/*
 * Stand-in for the Mintegral (MBridge) ad SDK: reward video. A load answers later on the main
 * looper; show puts a plain view over the Activity, the video completes at once, and its close
 * hands on a completed view (the reward).
 */
package com.mbridge.msdk.out;

import android.content.Context;

import com.mbridge.msdk.StandIn;

public class MBRewardVideoHandler {

    private final Context context;
    private final String unitId;
    private final MBridgeIds ids;
    private RewardVideoListener listener;
    private boolean ready;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        this.context = context;
        this.unitId = unitId;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    /**
     * The mute state is ignored in this stub; the real SDK applies it to playback.
     */
    public void playVideoMute(int muteState) {
    }

    public void load() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (StandIn.isEmpty(unitId)) {
                    listener.onVideoLoadFail(ids, StandIn.UNIT_ID_EMPTY);
                    return;
                }
                ready = true;
                listener.onLoadSuccess(ids);
                if (listener != null) {
                    listener.onVideoLoadSuccess(ids);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(String userId, String extra) {
        ready = false;
        StandIn.showFullscreen(context, "title " + unitId, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoAdClicked(ids);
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
        // Completion is reported at once on show, before any playback, whereas the real SDK
        // reports it when the video ends.
        if (listener != null) {
            listener.onAdShow(ids);
            listener.onVideoComplete(ids);
        }
    }
}
