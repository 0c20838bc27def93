/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api.NativeResponse): one self-rendered feed
 * ad; the stand-in's implementation is XAdNativeResponse.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.List;

public interface NativeResponse {

    enum MaterialType {
        NORMAL, VIDEO
    }

    /**
     * Callbacks default to empty bodies here; the SDK leaves them abstract, so its implementers
     * must override each one.
     */
    interface AdInteractionListener {
        default void onADExposed() {
        }

        default void onADExposureFailed(int code) {
        }

        default void onADStatusChanged() {
        }

        default void onAdClick() {
        }

        default void onAdUnionClick() {
        }
    }

    String getECPMLevel();

    boolean isAdAvailable(Context context);

    String getTitle();

    String getDesc();

    String getImageUrl();

    String getIconUrl();

    List<String> getMultiPicUrls();

    int getAdActionType();

    String getBrandName();

    String getPublisher();

    String getAppVersion();

    String getAppPermissionLink();

    String getAppPrivacyLink();

    String getAppFunctionLink();

    long getAppSize();

    MaterialType getMaterialType();

    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                    AdInteractionListener listener);

    void biddingSuccess(String price);

    void biddingFail(String reason);
}
