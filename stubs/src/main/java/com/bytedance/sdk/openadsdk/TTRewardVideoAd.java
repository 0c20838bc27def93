/*
 * Stand-in for the Pangle (com.bytedance.sdk.openadsdk) ad SDK: a reward video ad. Showing it lays
 * a plain view over the activity's content and reports the exposure; then, on the main looper,
 * the video's end and the reward. The view reports a click, its close control the close.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd extends StandInAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    private RewardAdInteractionListener listener;

    TTRewardVideoAd(Context context, String codeId) {
        super(context, codeId);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        StandInViews.layer(activity.findViewById(android.R.id.content), title(), "close",
                v -> listener.onAdVideoBarClick(), () -> listener.onAdClose());
        listener.onAdShow();
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onVideoComplete();
            listener.onRewardVerify(true, 1, "reward " + codeId, 0, "");
            listener.onRewardArrived(true, 0, new Bundle());
        });
    }
}
