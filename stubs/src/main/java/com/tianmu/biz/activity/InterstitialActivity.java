/*
 * Stand-in for the Tianmu ad SDK (an ad service, not rebuilt): the SDK's full-screen activity that
 * its interstitial shows in, the ad's view in a RelativeLayout (see standin.AdScreen).
 */
package com.tianmu.biz.activity;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import standin.AdScreen;

public class InterstitialActivity extends AdScreen {

    @Override
    protected ViewGroup newRoot() {
        return new RelativeLayout(this);
    }
}
