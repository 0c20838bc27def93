/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api.BaiduNativeManager): feed and express
 * loads. They answer on the main looper: an empty slot id gives onNoAd, otherwise one ad.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * Both loads ignore their RequestParameters, so nothing in a request changes the answer. onNoAd
 * gets a null response. Neither load calls onNativeFail or the video or landing-page callbacks.
 */
public class BaiduNativeManager {

    public interface FeedAdListener {
        default void onNativeLoad(List<NativeResponse> list) {
        }

        default void onNativeFail(int code, String message, NativeResponse response) {
        }

        default void onNoAd(int code, String message, NativeResponse response) {
        }

        default void onVideoDownloadSuccess() {
        }

        default void onVideoDownloadFailed() {
        }

        default void onLpClosed() {
        }
    }

    public interface ExpressAdListener {
        default void onNativeLoad(List<ExpressResponse> list) {
        }

        default void onNativeFail(int code, String message, ExpressResponse response) {
        }

        default void onNoAd(int code, String message, ExpressResponse response) {
        }

        default void onVideoDownloadSuccess() {
        }

        default void onVideoDownloadFailed() {
        }

        default void onLpClosed() {
        }
    }

    private final Context context;
    private final String slotId;

    public BaiduNativeManager(Context context, String slotId) {
        this.context = context;
        this.slotId = slotId;
    }

    public void loadFeedAd(RequestParameters parameters, final FeedAdListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.isEmpty(slotId)) {
                    listener.onNoAd(StandIn.NO_AD_CODE, StandIn.NO_AD_MSG, null);
                } else {
                    List<NativeResponse> list =
                            Collections.<NativeResponse>singletonList(new XAdNativeResponse(slotId, 0));
                    listener.onNativeLoad(list);
                }
            }
        });
    }

    public void loadExpressAd(RequestParameters parameters, final ExpressAdListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.isEmpty(slotId)) {
                    listener.onNoAd(StandIn.NO_AD_CODE, StandIn.NO_AD_MSG, null);
                } else {
                    List<ExpressResponse> list =
                            Collections.<ExpressResponse>singletonList(new XAdExpressResponse(context, slotId));
                    listener.onNativeLoad(list);
                }
            }
        });
    }
}
