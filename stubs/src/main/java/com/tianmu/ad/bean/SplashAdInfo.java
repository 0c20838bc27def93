/*
 * Stand-in for the Tianmu ad SDK (an ad service, not rebuilt): a loaded splash. Render reports
 * exposure; its close word skips, then closes.
 */
package com.tianmu.ad.bean;

import android.content.Context;
import android.view.View;

import com.tianmu.ad.listener.SplashAdListener;
import com.tianmu.c.b.b.b;

public class SplashAdInfo extends b {

    public SplashAdInfo(Context context, String slotId, SplashAdListener listener) {
        super(context, slotId, listener);
    }

    public View getSplashAdView() {
        return view();
    }

    public void render() {
        expose();
    }

    @Override
    protected void close() {
        if (isAvailable()) {
            ((SplashAdListener) listener).onAdSkip(this);
        }
        super.close();
    }
}
