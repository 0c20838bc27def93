/*
 * Stand-in for the huiying (cn.haorui) ad SDK, written from the adapter's calls; not the real SDK.
 * The ad arrives in its Object form, which hands it on to the typed form; a listener overrides
 * either.
 */
package cn.haorui.sdk.core.ad.interstitial;

import cn.haorui.sdk.core.loader.AdListener;

public interface InterstitialAdListener extends AdListener {
    default void onAdLoaded(Object ad) {
        onAdLoaded((InterstitialAd) ad);
    }

    default void onAdLoaded(InterstitialAd ad) {
    }

    default void onAdReady(Object ad) {
        onAdReady((InterstitialAd) ad);
    }

    default void onAdReady(InterstitialAd ad) {
    }
}
