/* Stand-in for the Octopus ad SDK (com.octopus.ad): plain code written from the adapter's calls, see README "Stand-ins". */
package com.octopus.ad;

import android.content.Context;

import standin.AdStandIn;

/** A native ad: the load delivers one response. */
public class NativeAd extends BiddingAd {
    private final Context context;
    private final NativeAdListener listener;

    public NativeAd(Context context, String posId, NativeAdListener listener) {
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
