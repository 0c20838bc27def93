/*
 * Stand-in for the huiying (cn.haorui) ad SDK, written from the adapter's calls; not the real SDK.
 * Loads one interstitial.
 */
package cn.haorui.sdk.core.ad.interstitial;

import android.app.Activity;

import cn.haorui.sdk.core.loader.BaseLoader;

public class InterstitialAdLoader extends BaseLoader {
    private final InterstitialAdListener listener;

    public InterstitialAdLoader(Activity activity, String slotId, InterstitialAdListener listener) {
        super(activity, slotId, listener);
        this.listener = listener;
    }

    @Override
    protected void deliver() {
        InterstitialAd ad = new InterstitialAd((Activity) context, slotId, listener);
        listener.onAdLoaded((Object) ad);
        listener.onAdReady((Object) ad);
    }
}
