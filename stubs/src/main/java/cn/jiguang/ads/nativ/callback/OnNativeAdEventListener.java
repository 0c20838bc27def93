/*
 * Stand-in for the jiguang native ad SDK, written from the adapter's calls only; not the real SDK.
 */
package cn.jiguang.ads.nativ.callback;

import android.view.View;

import cn.jiguang.ads.nativ.api.JNativeAd;
import cn.jiguang.union.ads.base.api.JAdError;

public interface OnNativeAdEventListener {
    void onAdExposed(JNativeAd ad);

    void onAdClicked(View view);

    void onError(JAdError error);
}
