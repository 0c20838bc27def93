/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api.ExpressInterstitialListener):
 * interstitial events.
 */
package com.baidu.mobads.sdk.api;

/**
 * Callbacks default to empty bodies here; the SDK leaves them abstract.
 */
public interface ExpressInterstitialListener {
    default void onADLoaded() {
    }

    default void onAdClick() {
    }

    default void onAdClose() {
    }

    default void onAdFailed(int code, String message) {
    }

    default void onNoAd(int code, String message) {
    }

    default void onADExposed() {
    }

    default void onADExposureFailed() {
    }

    default void onAdCacheSuccess() {
    }

    default void onAdCacheFailed() {
    }

    default void onLpClosed() {
    }

    default void onVideoDownloadSuccess() {
    }

    default void onVideoDownloadFailed() {
    }
}
