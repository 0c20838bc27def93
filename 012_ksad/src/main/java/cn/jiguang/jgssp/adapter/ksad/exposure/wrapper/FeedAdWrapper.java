/*
 * Adapts a KsFeedAd to AdEcpmReporter so bidding code can price it or report an exposure failure
 * without knowing the ad type; each call does nothing when the wrapped ad is null.
 */
package cn.jiguang.jgssp.adapter.ksad.exposure.wrapper;

import cn.jiguang.jgssp.adapter.ksad.exposure.AdEcpmReporter;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

public class FeedAdWrapper implements AdEcpmReporter {
    private KsFeedAd ad;

    public FeedAdWrapper(KsFeedAd ad) {
        this.ad = ad;
    }

    @Override
    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) {
        if (ad != null) {
            ad.reportAdExposureFailed(status, reason);
        }
    }

    @Override
    public void setBidEcpm(int ecpm) {
        if (ad != null) {
            // Passes the ad's own ECPM first and the supplied price second.
            ad.setBidEcpm(getECPM(), ecpm);
        }
    }

    @Override
    public int getECPM() {
        if (ad != null) {
            return ad.getECPM();
        }
        // A null wrapped ad yields 0 instead of throwing.
        return 0;
    }
}
