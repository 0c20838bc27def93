/*
 * Common view of a loaded ad that can report its ECPM, accept a bid ECPM and record an exposure
 * failure.
 */
package cn.jiguang.jgssp.adapter.ksad.bidding;

import com.kwad.sdk.api.model.AdExposureFailedReason;

/**
 * 具备竞价能力的广告类
 */
public interface BiddableAd {
    int getECPM();
    void setBidEcpm(int ecpm);
    void reportAdExposureFailed(int reason, AdExposureFailedReason failedReason);
}
