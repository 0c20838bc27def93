/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api.SplashInteractionListener): splash
 * events.
 */
package com.baidu.mobads.sdk.api;

/**
 * Callbacks default to empty bodies; the SDK's are abstract.
 */
public interface SplashInteractionListener {
    default void onADLoaded() {
    }

    default void onAdDismissed() {
    }

    default void onAdFailed(String reason) {
    }

    default void onAdPresent() {
    }

    default void onAdClick() {
    }

    default void onAdCacheSuccess() {
    }

    default void onAdCacheFailed() {
    }

    default void onLpClosed() {
    }

    default void onAdSkip() {
    }

    default void onAdExposed() {
    }
}
