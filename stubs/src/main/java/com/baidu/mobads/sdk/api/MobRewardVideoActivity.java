/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): the SDK's full-screen activity that its
 * interstitial shows in, the ad's view in a RelativeLayout (see standin.AdScreen).
 */
package com.baidu.mobads.sdk.api;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import standin.AdScreen;

public class MobRewardVideoActivity extends AdScreen {

    @Override
    protected ViewGroup newRoot() {
        return new RelativeLayout(this);
    }
}
