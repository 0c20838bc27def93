/*
 * Stand-in for the Tianmu ad SDK (an ad service, not rebuilt): a loaded banner. Render reports
 * exposure.
 */
package com.tianmu.ad.bean;

import android.content.Context;
import android.view.View;

import com.tianmu.ad.listener.AdInfoListener;
import com.tianmu.c.b.b.b;

public class BannerAdInfo extends b {

    public BannerAdInfo(Context context, String slotId, AdInfoListener listener) {
        super(context, slotId, listener);
    }

    public View getAdView() {
        return view();
    }

    public void render() {
        expose();
    }
}
