/*
 * Stand-in for the huiying (cn.haorui) ad SDK, written from the adapter's calls; not the real SDK.
 * The ad arrives in its Object form, which hands it on to the typed form; a listener overrides
 * either.
 */
package cn.haorui.sdk.core.ad.splash;

import cn.haorui.sdk.core.loader.AdListener;

public interface SplashAdListener extends AdListener {
    default void onAdLoaded(Object ad) {
        onAdLoaded((ISplashAd) ad);
    }

    default void onAdLoaded(ISplashAd ad) {
    }

    default void onAdReady(Object ad) {
        onAdReady((ISplashAd) ad);
    }

    default void onAdReady(ISplashAd ad) {
    }

    void onAdPresent(ISplashAd ad);

    void onAdSkip(ISplashAd ad);

    void onAdTimeOver(ISplashAd ad);

    void onAdTick(long millisUntilFinished);
}
