/*
 * Stand-in for the huiying (cn.haorui) ad SDK, written from the adapter's calls; not the real SDK.
 * Showing it opens a dialog over the activity (exposure); dismissing it reports the close.
 */
package cn.haorui.sdk.core.ad.interstitial;

import android.app.Activity;

import cn.haorui.sdk.core.ad.BaseAd;

public class InterstitialAd extends BaseAd {
    private final Activity activity;

    public InterstitialAd(Activity activity, String slotId, InterstitialAdListener listener) {
        super(slotId, listener);
        this.activity = activity;
    }

    public void showAd() {
        showInDialog(activity);
    }

    public void showAd(Activity activity) {
        showInDialog(activity);
    }
}
