/*
 * Callback contract for events of a native express ad view: errors, exposure with width and
 * height, clicks and close, each naming the view.
 */
package cn.jiguang.jgssp.adapter.jiguang.listener;

import cn.jiguang.ads.nativ.business.widget.JNativeExpressAdView;
import cn.jiguang.union.ads.base.api.JAdError;

public interface JiGuangOnNativeExpressAdEventListener {

    void onError(JAdError error, JNativeExpressAdView nativeExpressAdView);

    void onAdExposed(JNativeExpressAdView nativeExpressAdView, int width, int height);

    void onAdClicked(JNativeExpressAdView nativeExpressAdView);

    void onAdClose(JNativeExpressAdView nativeExpressAdView);
}
