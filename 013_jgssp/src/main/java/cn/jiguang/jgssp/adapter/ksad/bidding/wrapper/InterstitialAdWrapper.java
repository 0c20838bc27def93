/*
 * Lets the bidding code treat a KsInterstitialAd as a BiddableAd; each method delegates to the SDK
 * ad and turns a null ad into a no-op or a price of 0.
 */
package cn.jiguang.jgssp.adapter.ksad.bidding.wrapper;

import cn.jiguang.jgssp.adapter.ksad.bidding.BiddableAd;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

public class InterstitialAdWrapper implements BiddableAd{

    /**
     * May be null; every method checks it before each call rather than once at construction.
     */
    private KsInterstitialAd interstitialAd;

    public InterstitialAdWrapper(KsInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void setBidEcpm(int ecpm) {
        if (interstitialAd !=null){
            interstitialAd.setBidEcpm(ecpm);
        }
    }

    @Override
    public int getECPM() {
        if (interstitialAd !=null){
            return interstitialAd.getECPM();
        }
        return 0;
    }

    @Override
    public void reportAdExposureFailed(int failedReason, AdExposureFailedReason reason) {
        // The code and detail object pass through unchanged, e.g. code 2 with a winEcpm taken from
        // a loss notice.
        if (interstitialAd !=null){
            interstitialAd.reportAdExposureFailed(failedReason,reason);
        }
    }

}
