/*
 * Adapts a KsFeedAd to BiddableAd, forwarding each call and doing nothing when the wrapped ad is
 * null.
 */
package cn.jiguang.jgssp.adapter.ksad.bidding.wrapper;

import cn.jiguang.jgssp.adapter.ksad.bidding.BiddableAd;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

public class FeedAdWrapper implements BiddableAd{

    private KsFeedAd feedAd;

    public FeedAdWrapper(KsFeedAd feedAd) {
        this.feedAd = feedAd;
    }

    @Override
    public void setBidEcpm(int ecpm) {
        if (feedAd !=null){
            feedAd.setBidEcpm(ecpm);
        }
    }

    @Override
    public int getECPM() {
        // A null feed ad reports 0, which BidAdapterCallbackHandler treats as having no ECPM, so
        // it takes the private-price path.
        if (feedAd !=null){
            return feedAd.getECPM();
        }
        return 0;
    }

    @Override
    public void reportAdExposureFailed(int failedReason, AdExposureFailedReason reason) {
        if (feedAd !=null){
            feedAd.reportAdExposureFailed(failedReason,reason);
        }
    }
}
