/*
 * Adapter-side listener for interstitial ads that passes a received ADInterstitialInfo to the app
 * listener only when one is set, with failures left to the base class.
 */
package cn.jiguang.jgssp.ad.adapter.listener;

import cn.jiguang.jgssp.ad.adapter.bean.ADInterstitialInfo;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;

/**
 * 插屏的监听
 */
public class ADInterstitialListener extends ADBaseListener<ADJgInterstitialAdListener> {

    public ADInterstitialListener(String posId, String platform, ADJgInterstitialAdListener adapterAdListener) {
        super(posId, platform, adapterAdListener);
    }

    /**
     * With no listener the received ad is dropped without error. The info is ready as soon as it
     * is received, so onAdReady follows onAdReceive.
     */
    public void onAdReceive(ADInterstitialInfo info) {
        if (getAdListener() != null) {
            getAdListener().onAdReceive(info);
            getAdListener().onAdReady(info);
        }
    }

    @Override
    public void onAdFailed(final int code, final String error) {
        super.onAdFailed(code, error);
    }
}
