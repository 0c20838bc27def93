/*
 * Common bidding interface that lets EcpmUtils set prices and report exposure failures for any ad
 * type.
 */
package cn.jiguang.jgssp.adapter.ksad.exposure;

import com.kwad.sdk.api.model.AdExposureFailedReason;

public interface AdEcpmReporter {
    void setBidEcpm(int ecpm);

    int getECPM();

    void reportAdExposureFailed(int reason, AdExposureFailedReason adExposureFailedReason);
}
