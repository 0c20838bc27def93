package cn.jiguang.jgssp.adapter.baidu.ads;

import cn.jiguang.jgssp.adapter.baidu.bidding.AuctionHelper;
import cn.jiguang.jgssp.adapter.baidu.info.AdGroup;
import cn.jiguang.jgssp.adapter.baidu.support.SdkConfig;
import cn.jiguang.jgssp.bid.ADSuyiBidNotice;
import cn.jiguang.jgssp.bid.ADSuyiBidResponsed;

import java.math.BigDecimal;
import java.util.ArrayList;

public class BidResponse implements ADSuyiBidResponsed {

    private AdGroup.AdItem bestBid;//最高出价记录


    /**
     * Picks the item with the largest getPrice() as the bid. Only a strictly greater value replaces
     * the current choice, so on a tie the earlier item is kept. An empty item list leaves bestBid
     * null and the callback is not called.
     */
    public BidResponse(AdGroup titanAdInfo, AdIdCallback callback) {
        //找到最高出价记录
        for (int i = 0; i < titanAdInfo.getItems().size(); i++) {
            if (bestBid == null) {
                bestBid = titanAdInfo.getItems().get(i);
            } else {
                if (titanAdInfo.getItems().get(i).getPrice() > bestBid.getPrice()) {
                    bestBid = titanAdInfo.getItems().get(i);
                }
            }
        }
        if (callback != null && bestBid != null) {
            callback.sendAdId(bestBid.getAdId());
        }
    }

    /**
     * 发送竞价失败结果通知
     *
     * @param lossReason 原因
     */
    private void reportLoss(String lossReason) {
        if (bestBid != null) {
            // Sends one loss report per loss notice URL, each with the same reason text. Nothing is
            // sent when no item was chosen.
            for (int i = 0; i < bestBid.getLossNoticeUrls().size(); i++) {
                AuctionHelper.reportLoss(bestBid.getLossNoticeUrls().get(i), lossReason);
            }
        }
    }

    /**
     * 广告平台竞价结果通知
     *
     * @return ADSuyiBidNotice
     */
    @Override
    public ADSuyiBidNotice getNotice() {
        return new ADSuyiBidNotice() {
            /**
             * 竞价成功通知
             */
            @Override
            public void sendWinNotice(ArrayList<Double> list) {
                if (bestBid != null) {
                    for (int i = 0; i < bestBid.getWinNoticeUrls().size(); i++) {
                        // The win notice reports the raw getPrice() value, not divided by 100, to
                        // every win notice URL. The winners' price list is not used.
                        AuctionHelper.reportPrice(bestBid.getWinNoticeUrls().get(i), bestBid.getPrice());
                    }
                }
            }

            /**
             * 竞价失败结果通知
             * @param reason
             *        【1】价格不是最高的
             *        【2】超时
             *        【3】成功量但是不展示
             *        【其他】其他
             * @param priceList
             *        竞胜方的价格
             */
            @Override
            public void sendLossNotice(int reason, ArrayList<Double> priceList) {
                // Codes 1 to 3 map to their own text. Every other code is reported as "其他".
                if (reason == 1) {//价格不是最高的
                    reportLoss("价格不是最高的");
                } else if (reason == 2) { //超时
                    reportLoss("超时");
                } else if (reason == 3) { //成功量但是不展示
                    reportLoss("成功量但是不展示");
                } else {
                    reportLoss("其他");
                }
            }
        };
    }

    /**
     * 获取平台标识
     */
    @Override
    public String getPlatform() {
        return "baidu";
    }

    /**
     * 获取广告竞价价格
     */
    @Override
    public double getCPM() {
        // In sandbox mode a positive cached price overrides the bid. A cached price of zero or
        // below falls through to the bid value.
        if (SdkConfig.isSandboxMode()) {
            double cachedPrice = SdkConfig.getCachedPrice();
            if (cachedPrice > 0) {
                return cachedPrice;
            }
        }
        if (bestBid == null || bestBid.getPrice() < 0) {
            return bestBid == null ? 0 : bestBid.getPrice();
        } else {
            // Divides exactly with BigDecimal, so 1250 becomes 12.5. Values below zero are
            // returned without dividing.
            return BigDecimal.valueOf(bestBid.getPrice()).divide(BigDecimal.valueOf(100)).doubleValue();
        }
    }

    /**
     * 广告的token
     *
     * @return token
     */
    @Override
    public String getToken() {
        // This is the same ad id string that was passed to AdIdCallback.sendAdId.
        return bestBid.getAdId();
    }

    public interface AdIdCallback {
        void sendAdId(String adId);
    }
}
