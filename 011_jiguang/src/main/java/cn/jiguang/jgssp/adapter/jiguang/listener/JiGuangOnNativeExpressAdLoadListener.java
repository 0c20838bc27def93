/*
 * Callback contract for a native express ad load: a list of loaded ad views on success, or an
 * error.
 */
package cn.jiguang.jgssp.adapter.jiguang.listener;

import cn.jiguang.ads.nativ.business.widget.JNativeExpressAdView;
import cn.jiguang.union.ads.base.api.JAdError;

import java.util.List;

public interface JiGuangOnNativeExpressAdLoadListener {

    void onLoaded(List<JNativeExpressAdView> nativeExpressAdViews);

    void onError(JAdError error);
}
