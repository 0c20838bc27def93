/*
 * Stand-in for the jiguang native ad SDK, written from the adapter's calls only; not the real SDK.
 */
package cn.jiguang.ads.nativ.callback;

import cn.jiguang.ads.nativ.business.widget.JNativeExpressAdView;
import cn.jiguang.union.ads.base.api.JAdError;

import java.util.List;

public interface OnNativeExpressAdLoadListener {
    void onError(JAdError error);

    void onLoaded(List<JNativeExpressAdView> adViews);
}
