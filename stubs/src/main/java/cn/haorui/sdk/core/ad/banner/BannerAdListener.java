/*
 * Stand-in for the huiying (cn.haorui) ad SDK, written from the adapter's calls; not the real SDK.
 * The ad arrives in its Object form, which hands it on to the typed form; a listener overrides
 * either.
 */
package cn.haorui.sdk.core.ad.banner;

import cn.haorui.sdk.core.loader.AdListener;

public interface BannerAdListener extends AdListener {
    default void onAdLoaded(Object ad) {
        onAdLoaded((IBannerAd) ad);
    }

    default void onAdLoaded(IBannerAd ad) {
    }

    default void onAdReady(Object ad) {
        onAdReady((IBannerAd) ad);
    }

    default void onAdReady(IBannerAd ad) {
    }
}
