/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api.ExpressResponse): one template-rendered
 * feed ad; the stand-in's implementation is XAdExpressResponse.
 */
package com.baidu.mobads.sdk.api;

import android.view.View;

public interface ExpressResponse {

    /**
     * These callbacks, like those of the two listeners below, default to empty bodies here; the
     * SDK leaves them abstract.
     */
    interface ExpressInteractionListener {
        default void onAdClick() {
        }

        default void onAdExposed() {
        }

        default void onAdRenderFail(View view, String message, int code) {
        }

        default void onAdRenderSuccess(View view, float width, float height) {
        }

        default void onAdUnionClick() {
        }
    }

    interface ExpressDislikeListener {
        default void onDislikeWindowShow() {
        }

        default void onDislikeItemClick(String reason) {
        }

        default void onDislikeWindowClose() {
        }
    }

    interface ExpressCloseListener {
        default void onAdClose(ExpressResponse response) {
        }
    }

    String getECPMLevel();

    boolean isAdAvailable();

    void setInteractionListener(ExpressInteractionListener listener);

    void setAdDislikeListener(ExpressDislikeListener listener);

    void setAdCloseListener(ExpressCloseListener listener);

    View getExpressAdView();

    void render();

    void biddingSuccess(String price);

    void biddingFail(String reason);
}
