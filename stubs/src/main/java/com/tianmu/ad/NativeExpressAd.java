/*
 * Stand-in for the Tianmu ad SDK (an ad service, not rebuilt): a native express (template)
 * request for a number of ads of one size.
 */
package com.tianmu.ad;

import android.content.Context;

import com.tianmu.ad.base.BaseAd;
import com.tianmu.ad.bean.NativeExpressAdInfo;
import com.tianmu.ad.entity.AdSize;
import com.tianmu.ad.listener.NativeExpressAdListener;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAd extends BaseAd<NativeExpressAdListener> {

    private final AdSize size;

    public NativeExpressAd(Context context, AdSize size) {
        super(context);
        this.size = size;
    }

    public void loadAd(String slotId, int count) {
        answer(slotId, () -> {
            List<NativeExpressAdInfo> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new NativeExpressAdInfo(context, slotId, size, listener));
            }
            listener.onAdReceive(ads);
        });
    }
}
