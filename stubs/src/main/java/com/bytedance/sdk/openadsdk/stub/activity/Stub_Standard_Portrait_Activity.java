/*
 * Stand-in for the Pangle (com.bytedance.sdk.openadsdk) ad SDK: the SDK's full-screen activity that
 * its interstitial shows in, the ad's view in a FrameLayout (see standin.AdScreen).
 */
package com.bytedance.sdk.openadsdk.stub.activity;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import standin.AdScreen;

public class Stub_Standard_Portrait_Activity extends AdScreen {

    @Override
    protected ViewGroup newRoot() {
        return new FrameLayout(this);
    }
}
