/*
 * Stand-in for the huiying (cn.haorui) ad SDK, written from the adapter's calls; not the real SDK.
 * The callbacks every ad type's listener shares.
 */
package cn.haorui.sdk.core.loader;

public interface AdListener {
    void onAdError();

    void onAdExposure();

    void onAdClosed();

    void onAdPlatformError(AdPlatformError error);

    void onAdRenderFail(String message, int code);
}
