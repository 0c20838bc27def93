/*
 * Stand-in for the Tianmu ad SDK (an ad service, not rebuilt): splash events, typed. The base forms
 * pass on to the typed ones.
 */
package com.tianmu.ad.listener;

import com.tianmu.ad.bean.SplashAdInfo;
import com.tianmu.c.b.b.b;

public interface SplashAdListener extends AdInfoListener {

    @Override
    default void onAdClick(b adInfo) {
        onAdClick((SplashAdInfo) adInfo);
    }

    @Override
    default void onAdClose(b adInfo) {
        onAdClose((SplashAdInfo) adInfo);
    }

    @Override
    default void onAdExpose(b adInfo) {
        onAdExpose((SplashAdInfo) adInfo);
    }

    void onAdTick(long millisLeft);

    void onAdSkip(SplashAdInfo adInfo);

    void onAdReceive(SplashAdInfo adInfo);

    void onAdExpose(SplashAdInfo adInfo);

    void onAdClick(SplashAdInfo adInfo);

    void onAdClose(SplashAdInfo adInfo);
}
