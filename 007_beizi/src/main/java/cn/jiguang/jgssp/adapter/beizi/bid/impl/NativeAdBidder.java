/*
 * Adapts a BeiZi NativeAd to BiddingNotifier so BidResultReporter can send win or loss info and
 * read the ad's price.
 */
package cn.jiguang.jgssp.adapter.beizi.bid.impl;

import cn.jiguang.jgssp.adapter.beizi.bid.BiddingNotifier;

import com.beizi.fusion.NativeAd;

import java.util.Map;

public class NativeAdBidder implements BiddingNotifier {
    private NativeAd nativeAd;

    public NativeAdBidder(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void sendLossNotification(Map<String, String> info) {
        // A null ad or null info map is skipped silently rather than raising.
        if (nativeAd != null && info != null) {
            nativeAd.sendLossNotificationWithInfo(info);
        }
    }

    @Override
    public void sendWinNotification(Map<String, String> info) {
        if (nativeAd != null && info != null) {
            nativeAd.sendWinNotificationWithInfo(info);
        }
    }

    @Override
    public int getECPM() {
        if (nativeAd != null) {
            // Any exception from getECPM is swallowed, so 0 means either no ad or a failed read.
            try {
                return nativeAd.getECPM();
            } catch (Exception ignore) {
            }
        }
        return 0;
    }
}
