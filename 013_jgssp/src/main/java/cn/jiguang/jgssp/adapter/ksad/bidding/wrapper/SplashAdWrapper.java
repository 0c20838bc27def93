/*
 * Splash-screen counterpart of the other wrappers: holds a KsSplashScreenAd and forwards the three
 * BiddableAd calls to it, skipping them when it is null.
 */
package cn.jiguang.jgssp.adapter.ksad.bidding.wrapper;

import cn.jiguang.jgssp.adapter.ksad.bidding.BiddableAd;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

public class SplashAdWrapper implements BiddableAd{

    private KsSplashScreenAd splashAd;

    public SplashAdWrapper(KsSplashScreenAd splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void setBidEcpm(int ecpm) {
        if (splashAd !=null){
            splashAd.setBidEcpm(ecpm);
        }
    }

    @Override
    public int getECPM() {
        // A null ad gives 0, the same value that EcpmBidResponse treats as lacking bid permission.
        if (splashAd !=null){
            return splashAd.getECPM();
        }
        return 0;
    }

    @Override
    public void reportAdExposureFailed(int failedReason, AdExposureFailedReason reason) {
        if (splashAd !=null){
            splashAd.reportAdExposureFailed(failedReason,reason);
        }
    }

}
