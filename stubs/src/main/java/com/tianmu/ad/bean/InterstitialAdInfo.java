/*
 * Stand-in for the Tianmu ad SDK (an ad service, not rebuilt): a loaded interstitial, shown in a
 * dialog.
 */
package com.tianmu.ad.bean;

import android.content.Context;

import com.tianmu.ad.listener.AdInfoListener;
import com.tianmu.c.b.b.b;

public class InterstitialAdInfo extends b {

    public InterstitialAdInfo(Context context, String slotId, AdInfoListener listener) {
        super(context, slotId, listener);
    }

    public void showInterstitial(Context context) {
        showDialog(context);
    }
}
