/*
 * Stand-in for the Tianmu ad SDK (an ad service, not rebuilt): the events every ad reports, in the
 * SDK's base form that takes the base ad info b. Every method does nothing unless overridden.
 */
package com.tianmu.ad.listener;

import com.tianmu.ad.error.TianmuError;
import com.tianmu.c.b.b.b;

public interface AdInfoListener {

    default void onAdClick(b adInfo) {
    }

    default void onAdClose(b adInfo) {
    }

    default void onAdExpose(b adInfo) {
    }

    default void onAdFailed(TianmuError error) {
    }
}
