/*
 * BiddableAd adapter for KsNativeAd: bid price writes, price reads and exposure-failure reports go
 * straight to the SDK ad when one is held.
 */
package cn.jiguang.jgssp.adapter.ksad.bidding.wrapper;

import cn.jiguang.jgssp.adapter.ksad.bidding.BiddableAd;

import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

public class NativeAdWrapper implements BiddableAd{

    private KsNativeAd nativeAd;

    public NativeAdWrapper(KsNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void setBidEcpm(int ecpm) {
        if (nativeAd !=null){
            nativeAd.setBidEcpm(ecpm);
        }
    }

    @Override
    public int getECPM() {
        // Returning 0 for a missing ad keeps callers from dereferencing null and makes the ad look
        // unpriced to the bidding path.
        if (nativeAd !=null){
            return nativeAd.getECPM();
        }
        return 0;
    }

    @Override
    public void reportAdExposureFailed(int failedReason, AdExposureFailedReason reason) {
        if (nativeAd !=null){
            nativeAd.reportAdExposureFailed(failedReason,reason);
        }
    }

}
