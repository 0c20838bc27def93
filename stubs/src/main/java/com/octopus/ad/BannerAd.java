/* Stand-in for the Octopus ad SDK (com.octopus.ad): plain code written from the adapter's calls, see README "Stand-ins". */
package com.octopus.ad;

import android.content.Context;

import standin.AdStandIn;

/** A banner: the load delivers a response whose native view the host shows. */
public class BannerAd extends BiddingAd {
    private final Context context;
    private final BannerAdListener listener;

    public BannerAd(Context context, String posId, BannerAdListener listener) {
        super(posId);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onAdLoaded(new NativeAdResponse(context, posId));
    }

    @Override
    protected void onFailed(int errorCode) {
        listener.onAdFailed(errorCode);
    }
}
