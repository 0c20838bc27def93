/* Stand-in for the BeiZi ad SDK (com.beizi.fusion): plain code written from the adapter's calls, see README "Stand-ins". */
package com.beizi.fusion;

import android.view.View;

public interface NativeAdListener {
    void onAdFailed(int errorCode);

    void onAdLoaded(View view);

    void onAdShown();

    void onAdClosed();

    void onAdClosed(View view);

    void onAdClick();
}
