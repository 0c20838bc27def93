/*
 * Turns a native-ad load result into an interstitial ad info and passes it to the wrapped
 * interstitial listener. Load errors go to the inherited failure path, and release frees the
 * parent state first and then the held ad info.
 */
package cn.jiguang.jgssp.adapter.jiguang.listener;

import cn.jiguang.ads.nativ.api.JNativeAd;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.adapter.jiguang.data.InterstitialAdInfo;
import cn.jiguang.union.ads.base.api.JAdError;

import java.util.List;

public class InterstitialAdListener extends BaseAdListener<ADJgInterstitialAdListener>
        implements JiGuangOnNativeAdLoadListener {

    //加载的广告数据
    private InterstitialAdInfo interstitialAdInfo;

    public InterstitialAdListener(String platformId, ADJgInterstitialAdListener adListener) {
        super(platformId, adListener);
    }

    @Override
    public void onLoaded(List<JNativeAd> ads) {
        if (ads != null && ads.size() > 0) {
            interstitialAdInfo = new InterstitialAdInfo(getPlatformPosId());
            interstitialAdInfo.setAdListener(getAdListener());
            interstitialAdInfo.setAdapterAdInfo(ads.get(0));
            if (getAdListener() != null) {
                getAdListener().onAdReceive(interstitialAdInfo);
                getAdListener().onAdReady(interstitialAdInfo);
            }
        }
    }

    @Override
    public void onError(JAdError error) {
        onAdFailed(error.code, error.message);
    }

    @Override
    public void release() {
        super.release();
        if (interstitialAdInfo != null) {
            interstitialAdInfo.release();
        }
    }
}
