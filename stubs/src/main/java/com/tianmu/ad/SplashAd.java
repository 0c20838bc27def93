/*
 * Stand-in for the Tianmu ad SDK (an ad service, not rebuilt): a splash request.
 */
package com.tianmu.ad;

import android.content.Context;

import com.tianmu.ad.base.BaseAd;
import com.tianmu.ad.bean.SplashAdInfo;
import com.tianmu.ad.listener.SplashAdListener;

public class SplashAd extends BaseAd<SplashAdListener> {

    private boolean sensorDisable, immersive;

    public SplashAd(Context context) {
        super(context);
    }

    public void setSensorDisable(boolean sensorDisable) {
        this.sensorDisable = sensorDisable;
    }

    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
    }

    public void loadAd(String slotId) {
        answer(slotId, () -> listener.onAdReceive(new SplashAdInfo(context, slotId, listener)));
    }
}
