/* Stand-in for the BeiZi ad SDK (com.beizi.fusion): plain code written from the adapter's calls, see README "Stand-ins". */
package com.beizi.fusion;

public interface AdListener {
    void onAdLoaded();

    void onAdShown();

    void onAdFailedToLoad(int errorCode);

    void onAdClosed();

    void onAdTick(long millisUntilFinished);

    void onAdClicked();
}
