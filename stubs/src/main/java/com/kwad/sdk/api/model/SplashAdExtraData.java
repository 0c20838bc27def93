// Stand-in for the ks ad SDK (com.kwad.sdk.*), written from the adapter's calls: splash interaction
// options.
package com.kwad.sdk.api.model;

public class SplashAdExtraData {
    private boolean disableShakeStatus;
    private boolean disableRotateStatus;

    public void setDisableShakeStatus(boolean disableShakeStatus) {
        this.disableShakeStatus = disableShakeStatus;
    }

    public void setDisableRotateStatus(boolean disableRotateStatus) {
        this.disableRotateStatus = disableRotateStatus;
    }
}
