/*
 * Stand-in for the Tianmu ad SDK (an ad service, not rebuilt): a loaded interstitial, shown in the
 * SDK's activity (com.tianmu.biz.activity.InterstitialActivity), exposed once that is up; its close
 * word finishes the activity.
 */
package com.tianmu.ad.bean;

import android.content.Context;

import com.tianmu.ad.listener.AdInfoListener;
import com.tianmu.biz.activity.InterstitialActivity;
import com.tianmu.c.b.b.b;

import standin.AdScreen;

public class InterstitialAdInfo extends b {

    public InterstitialAdInfo(Context context, String slotId, AdInfoListener listener) {
        super(context, slotId, listener);
    }

    public void showInterstitial(Context context) {
        AdScreen.start(context, InterstitialActivity.class, view(), this::expose);
    }

    @Override
    protected void close() {
        AdScreen.finish(view());
        super.close();
    }
}
