/*
 * Adapts a BeiZi SplashAd to BiddingNotifier, letting BidResultReporter send win or loss info and
 * read the splash price.
 */
package cn.jiguang.jgssp.adapter.beizi.bid.impl;

import cn.jiguang.jgssp.adapter.beizi.bid.BiddingNotifier;

import com.beizi.fusion.SplashAd;

import java.util.Map;

public class SplashAdBidder implements BiddingNotifier {
    private SplashAd splashAd;

    public SplashAdBidder(SplashAd splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void sendLossNotification(Map<String, String> info) {
        // Nothing is sent when the ad or the info map is null.
        if (splashAd != null && info != null) {
            splashAd.sendLossNotificationWithInfo(info);
        }
    }

    @Override
    public void sendWinNotification(Map<String, String> info) {
        if (splashAd != null && info != null) {
            splashAd.sendWinNotificationWithInfo(info);
        }
    }

    @Override
    public int getECPM() {
        if (splashAd != null) {
            // Exceptions while reading the price are ignored; both that case and a null ad return
            // 0.
            try {
                return splashAd.getECPM();
            } catch (Exception ignore) {
            }
        }
        return 0;
    }
}
