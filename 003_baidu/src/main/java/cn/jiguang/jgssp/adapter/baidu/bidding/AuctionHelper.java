/*
 * Fills bid-result macros into notice URLs and hands each finished URL to BidRequester for
 * sending, while report passes a token and callback straight to BidRequester.requestBid. Every
 * method is static and keeps no state.
 */
package cn.jiguang.jgssp.adapter.baidu.bidding;

import cn.jiguang.jgssp.adapter.baidu.support.BidRequester;

/**
 * 竞价结果上报：替换通知地址中的宏后发送
 */
public class AuctionHelper {

    /**
     * 将${AUCTION_PRICE}替换为竞胜价格后上报
     * @param bidingUrl 竞胜notice地址
     * @param auctionPrice 竞胜价格
     */
    public static void reportPrice(String bidingUrl,int auctionPrice){
        // All occurrences of the macro are replaced, so price 150 turns p=${AUCTION_PRICE} into
        // p=150; a URL without the macro is sent unchanged.
        String finalUrl = bidingUrl.replace("${AUCTION_PRICE}",String.valueOf(auctionPrice));
        BidRequester.sendTrackingUrl(finalUrl);
    }

    /**
     * 将${AUCTION_LOSS}替换为丢标原因后上报
     * @param bidingUrl 竞败notice地址
     * @param lossReason 丢标原因
     */
    public static void reportLoss(String bidingUrl,String lossReason){
        String finalUrl = bidingUrl.replace("${AUCTION_LOSS}",lossReason);
        BidRequester.sendTrackingUrl(finalUrl);
    }

    public static void report(String token, BidRequester.BidCallback listener){
        BidRequester.requestBid(token, listener);
    }
}
