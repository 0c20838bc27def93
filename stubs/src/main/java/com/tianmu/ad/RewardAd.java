/*
 * Stand-in for the Tianmu ad SDK (an ad service, not rebuilt): a reward video request.
 */
package com.tianmu.ad;

import android.content.Context;

import com.tianmu.ad.base.BaseAd;
import com.tianmu.ad.bean.RewardAdInfo;
import com.tianmu.ad.listener.RewardAdListener;

public class RewardAd extends BaseAd<RewardAdListener> {

    private boolean sensorDisable;
    private String serverExtra;

    public RewardAd(Context context) {
        super(context);
    }

    public void setSensorDisable(boolean sensorDisable) {
        this.sensorDisable = sensorDisable;
    }

    public void setServerVerificationExtraInfo(String extra) {
        this.serverExtra = extra;
    }

    public void loadAd(String slotId) {
        answer(slotId, () -> listener.onAdReceive(new RewardAdInfo(context, slotId, listener)));
    }
}
