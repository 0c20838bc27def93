/*
 * Wraps a Baidu reward video ad as a BidCallback. Loss reasons and win prices are handed to the
 * ad, and its eCPM level string is parsed into an int price.
 */
package cn.jiguang.jgssp.adapter.baidu.bidwrapper;

import cn.jiguang.jgssp.adapter.baidu.bidding.BidCallback;

import com.baidu.mobads.sdk.api.RewardVideoAd;

/**
 * 百度激励视频广告封装
 */
public class RewardVideoBidAd implements BidCallback {

    private RewardVideoAd rewardVideoAd;

    public RewardVideoBidAd(RewardVideoAd rewardVideoAd) {
        this.rewardVideoAd = rewardVideoAd;
    }

    @Override
    public void reportLoss(String reason) {
        if (rewardVideoAd != null) {
            rewardVideoAd.biddingFail(reason);
        }
    }

    @Override
    public void reportWin(int price) {
        if (rewardVideoAd != null) {
            rewardVideoAd.biddingSuccess(String.valueOf(price));
        }
    }

    @Override
    public int getECPM() {
        if (rewardVideoAd != null) {
            try {
                // An unparsable or absent level gives 0: "300" gives 300, but "" gives 0, and a
                // null ad also gives 0.
                return Integer.parseInt(rewardVideoAd.getECPMLevel());
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }
}
