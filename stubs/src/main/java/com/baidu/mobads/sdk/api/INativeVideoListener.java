/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api.INativeVideoListener): video events of
 * XNativeView.
 */
package com.baidu.mobads.sdk.api;

public interface INativeVideoListener {
    default void onRenderingStart() {
    }

    default void onPause() {
    }

    default void onResume() {
    }

    default void onCompletion() {
    }

    default void onError() {
    }
}
