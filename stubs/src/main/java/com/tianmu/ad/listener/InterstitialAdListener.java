/*
 * Stand-in for the Tianmu ad SDK (an ad service, not rebuilt): interstitial events. The SDK calls
 * the base forms; a/b/c/d are its typed click/close/expose/receive forms.
 */
package com.tianmu.ad.listener;

import com.tianmu.ad.bean.InterstitialAdInfo;
import com.tianmu.c.b.b.b;

public interface InterstitialAdListener extends AdInfoListener {

    default void onAdReceive(b adInfo) {
    }

    default void a(InterstitialAdInfo adInfo) {
    }

    default void b(InterstitialAdInfo adInfo) {
    }

    default void c(InterstitialAdInfo adInfo) {
    }

    default void d(InterstitialAdInfo adInfo) {
    }

    default void onVideoStart(InterstitialAdInfo adInfo) {
    }

    default void onVideoPause(InterstitialAdInfo adInfo) {
    }

    default void onVideoFinish(InterstitialAdInfo adInfo) {
    }

    default void onVideoError(InterstitialAdInfo adInfo) {
    }
}
