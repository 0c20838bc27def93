// Stand-in for the ks ad SDK (com.kwad.sdk.*), written from the adapter's calls: an express (SDK
// drawn) feed ad.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.model.AdExposureFailedReason;

public interface KsFeedAd {
    int getECPM();

    void setBidEcpm(int bidEcpm);

    void setBidEcpm(long ecpm, long bidEcpm);

    void reportAdExposureFailed(int status, AdExposureFailedReason reason);

    View getFeedView(Context context);

    void setVideoSoundEnable(boolean enable);

    void setAdInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
