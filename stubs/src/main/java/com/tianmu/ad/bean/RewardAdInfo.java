/*
 * Stand-in for the Tianmu ad SDK (an ad service, not rebuilt): a loaded reward video, shown in a
 * dialog; once shown, its video completes and the reward is reported on the main looper.
 */
package com.tianmu.ad.bean;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tianmu.ad.listener.RewardAdListener;
import com.tianmu.c.b.b.b;

public class RewardAdInfo extends b {

    public RewardAdInfo(Context context, String slotId, RewardAdListener listener) {
        super(context, slotId, listener);
    }

    public String getTransId() {
        return "trans " + slotId;
    }

    public void showRewardAd(Context context) {
        showDialog(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isAvailable()) {
                ((RewardAdListener) listener).onVideoCompleted(this);
                ((RewardAdListener) listener).onAdReward(this);
            }
        });
    }
}
