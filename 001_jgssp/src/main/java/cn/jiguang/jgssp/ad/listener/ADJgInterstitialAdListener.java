/*
 * Interstitial listener that receives one interstitial info and gets a separate notice once that
 * ad is ready.
 */
package cn.jiguang.jgssp.ad.listener;

import cn.jiguang.jgssp.ad.data.ADJgInterstitialAdInfo;

/**
 * 插屏广告回调
 */
public interface ADJgInterstitialAdListener extends ADJgAdInfoListener<ADJgInterstitialAdInfo> {
    void onAdReady(ADJgInterstitialAdInfo info);
}
