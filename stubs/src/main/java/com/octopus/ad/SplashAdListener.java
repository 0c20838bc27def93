/* Stand-in for the Octopus ad SDK (com.octopus.ad): plain code written from the adapter's calls, see README "Stand-ins". */
package com.octopus.ad;

public interface SplashAdListener {
    void onAdLoaded();

    void onAdCacheLoaded(boolean cached);

    void onAdShown();

    void onAdFailedToLoad(int errorCode);

    void onAdClosed();

    void onAdClicked();

    void onAdTick(long millisUntilFinished);
}
