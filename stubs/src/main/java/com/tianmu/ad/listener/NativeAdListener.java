/*
 * Stand-in for the Tianmu ad SDK (an ad service, not rebuilt): self-render native events. The SDK
 * calls the base forms, which pass on to the typed onAdClick/onAdClose/onAdExpose forms unless
 * overridden; a/b/c are its other typed click/close/expose forms.
 */
package com.tianmu.ad.listener;

import com.tianmu.ad.bean.NativeAdInfo;
import com.tianmu.ad.error.TianmuError;
import com.tianmu.c.b.b.b;

import java.util.List;

public interface NativeAdListener extends AdInfoListener {

    default void onAdReceive(List<NativeAdInfo> list) {
    }

    default void onRenderFailed(NativeAdInfo adInfo, TianmuError error) {
    }

    @Override
    default void onAdClick(b adInfo) {
        onAdClick((NativeAdInfo) adInfo);
    }

    @Override
    default void onAdClose(b adInfo) {
        onAdClose((NativeAdInfo) adInfo);
    }

    @Override
    default void onAdExpose(b adInfo) {
        onAdExpose((NativeAdInfo) adInfo);
    }

    default void onAdClick(NativeAdInfo adInfo) {
    }

    default void onAdClose(NativeAdInfo adInfo) {
    }

    default void onAdExpose(NativeAdInfo adInfo) {
    }

    default void a(NativeAdInfo adInfo) {
    }

    default void b(NativeAdInfo adInfo) {
    }

    default void c(NativeAdInfo adInfo) {
    }
}
