/*
 * Stand-in for the Tianmu ad SDK (an ad service, not rebuilt): a self-render native request for a
 * number of ads.
 */
package com.tianmu.ad;

import android.content.Context;

import com.tianmu.ad.base.BaseAd;
import com.tianmu.ad.bean.NativeAdInfo;
import com.tianmu.ad.listener.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class NativeAd extends BaseAd<NativeAdListener> {

    public NativeAd(Context context) {
        super(context);
    }

    public void loadAd(String slotId, int count) {
        answer(slotId, () -> {
            List<NativeAdInfo> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new NativeAdInfo(context, slotId, listener));
            }
            listener.onAdReceive(ads);
        });
    }
}
