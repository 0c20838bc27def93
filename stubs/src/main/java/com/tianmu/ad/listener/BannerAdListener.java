/*
 * Stand-in for the Tianmu ad SDK (an ad service, not rebuilt): banner events. The SDK calls the
 * base forms; a/b/c/d are its typed click/close/expose/receive forms.
 */
package com.tianmu.ad.listener;

import com.tianmu.ad.bean.BannerAdInfo;
import com.tianmu.c.b.b.b;

public interface BannerAdListener extends AdInfoListener {

    default void onAdReceive(b adInfo) {
    }

    default void a(BannerAdInfo adInfo) {
    }

    default void b(BannerAdInfo adInfo) {
    }

    default void c(BannerAdInfo adInfo) {
    }

    default void d(BannerAdInfo adInfo) {
    }
}
