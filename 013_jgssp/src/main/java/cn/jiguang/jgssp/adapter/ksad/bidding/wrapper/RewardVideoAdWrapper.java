/*
 * Wraps a KsRewardVideoAd so bid responses can set its bid ECPM, read its ECPM and report exposure
 * failures without knowing the concrete SDK type.
 */
package cn.jiguang.jgssp.adapter.ksad.bidding.wrapper;

import cn.jiguang.jgssp.adapter.ksad.bidding.BiddableAd;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

public class RewardVideoAdWrapper implements BiddableAd{

    private KsRewardVideoAd rewardVideoAd;

    public RewardVideoAdWrapper(KsRewardVideoAd rewardVideoAd) {
        this.rewardVideoAd = rewardVideoAd;
    }

    @Override
    public void setBidEcpm(int ecpm) {
        // The value arrives already scaled to integer units by the bid response's win notice, e.g.
        // 850 for a price of 8.5.
        if (rewardVideoAd !=null){
            rewardVideoAd.setBidEcpm(ecpm);
        }
    }

    @Override
    public int getECPM() {
        if (rewardVideoAd !=null){
            return rewardVideoAd.getECPM();
        }
        return 0;
    }

    @Override
    public void reportAdExposureFailed(int failedReason, AdExposureFailedReason reason) {
        // With no ad held, the report is silently dropped.
        if (rewardVideoAd !=null){
            rewardVideoAd.reportAdExposureFailed(failedReason, reason);
        }
    }
}
