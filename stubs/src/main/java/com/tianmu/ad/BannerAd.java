/*
 * Stand-in for the Tianmu ad SDK (an ad service, not rebuilt): a banner request.
 */
package com.tianmu.ad;

import android.content.Context;

import com.tianmu.ad.base.BaseAd;
import com.tianmu.ad.bean.BannerAdInfo;
import com.tianmu.ad.listener.BannerAdListener;

public class BannerAd extends BaseAd<BannerAdListener> {

    public BannerAd(Context context) {
        super(context);
    }

    public void loadAd(String slotId) {
        answer(slotId, () -> listener.onAdReceive(new BannerAdInfo(context, slotId, listener)));
    }
}
