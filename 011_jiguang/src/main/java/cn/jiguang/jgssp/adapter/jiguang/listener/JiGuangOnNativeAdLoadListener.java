/*
 * Callback contract for a native-ad load: a list of loaded ads on success, or an error.
 */
package cn.jiguang.jgssp.adapter.jiguang.listener;

import cn.jiguang.ads.nativ.api.JNativeAd;
import cn.jiguang.union.ads.base.api.JAdError;

import java.util.List;

public interface JiGuangOnNativeAdLoadListener {

    void onLoaded(List<JNativeAd> nativeAds);

    void onError(JAdError error);
}
