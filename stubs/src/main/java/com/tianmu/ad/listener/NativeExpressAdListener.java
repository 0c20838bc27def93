/*
 * Stand-in for the Tianmu ad SDK (an ad service, not rebuilt): native express (template) events.
 * The SDK calls the base forms; a/b/c are its typed click/close/expose forms.
 */
package com.tianmu.ad.listener;

import com.tianmu.ad.bean.NativeExpressAdInfo;
import com.tianmu.ad.error.TianmuError;

import java.util.List;

public interface NativeExpressAdListener extends AdInfoListener {

    default void onAdReceive(List<NativeExpressAdInfo> list) {
    }

    default void onRenderFailed(NativeExpressAdInfo adInfo, TianmuError error) {
    }

    default void a(NativeExpressAdInfo adInfo) {
    }

    default void b(NativeExpressAdInfo adInfo) {
    }

    default void c(NativeExpressAdInfo adInfo) {
    }
}
