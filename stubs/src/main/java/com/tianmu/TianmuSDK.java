/*
 * Stand-in for the Tianmu ad SDK (an ad service, not rebuilt): its entry point. Init keeps the
 * config and answers success at once; the personalised-ads switch is kept.
 */
package com.tianmu;

import android.content.Context;

import com.tianmu.config.TianmuInitConfig;
import com.tianmu.listener.TianmuInitListener;

public class TianmuSDK {

    private static final TianmuSDK INSTANCE = new TianmuSDK();
    private static boolean personalizedAds = true;
    private TianmuInitConfig config;

    public static TianmuSDK getInstance() {
        return INSTANCE;
    }

    public static void setPersonalizedAds(boolean enabled) {
        personalizedAds = enabled;
    }

    public void init(Context context, TianmuInitConfig config, TianmuInitListener listener) {
        this.config = config;
        if (listener != null) {
            listener.onInitFinished();
        }
    }
}
