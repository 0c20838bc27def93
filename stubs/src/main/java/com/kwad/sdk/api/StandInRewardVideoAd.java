// Stand-in for the ks ad SDK (com.kwad.sdk.*): a reward video. Show puts a plain page over the
// activity, reports the video's start, then the reward (with the request's reward extras) and the
// video's end; a click on the page reports a click, its close button dismisses it.
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

final class StandInRewardVideoAd extends StandInAd implements KsRewardVideoAd {
    private final Map<String, Object> rewardExtras = new HashMap<>();
    private RewardAdInteractionListener listener;

    StandInRewardVideoAd(long slotId, Map<String, String> rewardCallbackExtraData) {
        super(slotId);
        if (rewardCallbackExtraData != null) {
            rewardExtras.putAll(rewardCallbackExtraData);
        }
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (!showOver(activity, "reward video", v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        }, () -> {
            if (listener != null) {
                listener.onPageDismiss();
            }
        })) {
            return;
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onVideoPlayStart();
            }
        });
        handler.post(() -> {
            if (listener != null) {
                listener.onRewardVerify(rewardExtras);
                listener.onVideoPlayEnd();
            }
        });
    }
}
