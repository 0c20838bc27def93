/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api.AdViewListener): events of the old
 * banner view AdView.
 */
package com.baidu.mobads.sdk.api;

import org.json.JSONObject;

public interface AdViewListener {
    default void onAdReady(AdView adView) {
    }

    default void onAdShow(JSONObject info) {
    }

    default void onAdSwitch() {
    }

    default void onAdFailed(String reason) {
    }

    default void onAdClick(JSONObject info) {
    }

    default void onAdClose(JSONObject info) {
    }
}
