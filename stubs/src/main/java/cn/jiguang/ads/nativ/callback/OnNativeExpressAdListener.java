/*
 * Stand-in for the jiguang native ad SDK, written from the adapter's calls only; not the real SDK.
 */
package cn.jiguang.ads.nativ.callback;

import cn.jiguang.ads.nativ.business.widget.JNativeExpressAdView;
import cn.jiguang.union.ads.base.api.JAdError;

public interface OnNativeExpressAdListener {
    void onError(JAdError error, JNativeExpressAdView view);

    void onAdExposed(JNativeExpressAdView view, int width, int height);

    void onAdClicked(JNativeExpressAdView view);

    void onAdClose(JNativeExpressAdView view);
}
