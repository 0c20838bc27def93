/*
 * Wraps a Baidu splash ad as a BidCallback, passing bid outcomes through to the ad and reporting
 * its eCPM as an int.
 */
package cn.jiguang.jgssp.adapter.baidu.bidwrapper;

import cn.jiguang.jgssp.adapter.baidu.bidding.BidCallback;

import com.baidu.mobads.sdk.api.SplashAd;

/**
 * 百度开屏广告封装
 */
public class SplashBidAd implements BidCallback {

    private SplashAd splashAd;

    public SplashBidAd(SplashAd splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void reportLoss(String reason) {
        if (splashAd != null) {
            splashAd.biddingFail(reason);
        }
    }

    @Override
    public void reportWin(int price) {
        if (splashAd != null) {
            splashAd.biddingSuccess(String.valueOf(price));
        }
    }

    @Override
    public int getECPM() {
        if (splashAd != null) {
            try {
                // Parsing is guarded because the level is a string, and any exception, as for a
                // blank or non-integer value, makes the price 0.
                return Integer.parseInt(splashAd.getECPMLevel());
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }
}
