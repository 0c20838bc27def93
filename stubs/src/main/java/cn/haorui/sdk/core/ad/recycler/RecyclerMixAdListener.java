/*
 * Stand-in for the huiying (cn.haorui) ad SDK, written from the adapter's calls; not the real SDK.
 * The ad arrives in its Object form, which hands it on to the typed form; a listener overrides
 * either.
 */
package cn.haorui.sdk.core.ad.recycler;

import java.util.List;

import cn.haorui.sdk.core.loader.AdListener;

public interface RecyclerMixAdListener extends AdListener {
    @SuppressWarnings("unchecked")
    default void onAdLoaded(Object ad) {
        onAdLoaded((List<RecyclerAdData>) ad);
    }

    default void onAdLoaded(List<RecyclerAdData> ad) {
    }

    @SuppressWarnings("unchecked")
    default void onAdReady(Object ad) {
        onAdReady((List<RecyclerAdData>) ad);
    }

    default void onAdReady(List<RecyclerAdData> ad) {
    }
}
