/*
 * Stand-in for the Tianmu ad SDK (an ad service, not rebuilt): an interstitial request.
 */
package com.tianmu.ad;

import android.content.Context;

import com.tianmu.ad.base.BaseAd;
import com.tianmu.ad.bean.InterstitialAdInfo;
import com.tianmu.ad.listener.InterstitialAdListener;

public class InterstitialAd extends BaseAd<InterstitialAdListener> {

    private boolean sensorDisable;

    public InterstitialAd(Context context) {
        super(context);
    }

    public void setSensorDisable(boolean sensorDisable) {
        this.sensorDisable = sensorDisable;
    }

    public void loadAd(String slotId) {
        answer(slotId, () -> listener.onAdReceive(new InterstitialAdInfo(context, slotId, listener)));
    }
}
