/*
 * Wraps a Baidu express interstitial ad as a BidCallback, and each method does nothing or returns
 * 0 when the ad is null.
 */
package cn.jiguang.jgssp.adapter.baidu.bidwrapper;

import cn.jiguang.jgssp.adapter.baidu.bidding.BidCallback;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;

/**
 * 百度模板插屏广告封装
 */
public class ExpressInterstitialBidAd implements BidCallback {

    private ExpressInterstitialAd ad;

    public ExpressInterstitialBidAd(ExpressInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void reportLoss(String reason) {
        if (ad != null) {
            ad.biddingFail(reason);
        }
    }

    @Override
    public void reportWin(int price) {
        if (ad != null) {
            ad.biddingSuccess(String.valueOf(price));
        }
    }

    @Override
    public int getECPM() {
        if (ad != null) {
            try {
                // The eCPM level arrives as a string, and any parse failure, including a null or
                // decimal value, becomes 0 instead of being thrown.
                return Integer.parseInt(ad.getECPMLevel());
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }
}
