/* Stand-in for the Mintegral (MBridge) ad SDK: media view callbacks. */
package com.mbridge.msdk.out;

public interface OnMBMediaViewListener {
    void onVideoStart();

    void onEnterFullscreen();

    void onExitFullscreen();

    void onStartRedirection(Campaign campaign, String url);

    void onFinishRedirection(Campaign campaign, String url);

    void onRedirectionFailed(Campaign campaign, String url);

    void onVideoAdClicked(Campaign campaign);
}
