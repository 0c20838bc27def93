// Stand-in for the ks ad SDK (com.kwad.sdk.*), written from the adapter's calls: a reward video ad.
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.Map;

public interface KsRewardVideoAd {
    int getECPM();

    void setBidEcpm(int bidEcpm);

    void setBidEcpm(long ecpm, long bidEcpm);

    void reportAdExposureFailed(int status, AdExposureFailedReason reason);

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity, KsVideoPlayConfig config);

    boolean isAdEnable();

    interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        // The reward with the request's reward extras; a listener without this form gets the plain one.
        default void onRewardVerify(Map<String, Object> extras) {
            onRewardVerify();
        }

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }
}
