/*
 * Callback contract for events of one shown native ad: errors, exposure, and clicks along with the
 * clicked view.
 */
package cn.jiguang.jgssp.adapter.jiguang.listener;

import android.view.View;

import cn.jiguang.ads.nativ.api.JNativeAd;
import cn.jiguang.union.ads.base.api.JAdError;

public interface JiGuangOnNativeAdEventListener {

    void onError(JAdError error);

    void onAdExposed(JNativeAd nativeAd);

    void onAdClicked(View view, JNativeAd nativeAd);
}
