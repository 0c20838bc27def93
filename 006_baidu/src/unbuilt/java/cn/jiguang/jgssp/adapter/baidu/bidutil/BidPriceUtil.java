/*
 * Supplies sandbox bidding prices. Sandbox mode needs a config with both debug and sandbox on, and
 * the price is read from a cached string stored under "baidu".
 */
package cn.jiguang.jgssp.adapter.baidu.bidutil;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.adapter.baidu.bidding.BaiduPriceBidResponse;
import cn.jiguang.jgssp.adapter.baidu.bidding.BidCallback;

import java.math.BigDecimal;

public class BidPriceUtil {

    /**
     * 是否沙箱模式
     */
    public static boolean isSandboxBidMode() {
        return ADJgSdk.getInstance().getConfig() != null
                && ADJgSdk.getInstance().getConfig().isDebug()
                && ADJgSdk.getInstance().getConfig().isSandbox();
    }

    /**
     * 创建沙箱广告适配器
     */
    public static BaiduPriceBidResponse createBidAd(BidCallback response) {
        double price = getBidPrice();
        // With the cached default "0" the price is not positive, so no sandbox response is made
        // and null is returned.
        if (price > 0) {
            return new BaiduPriceBidResponse(response, price);
        }
        return null;
    }

    /**
     * 获取沙箱广告竞价价格
     */
    public static double getBidPrice() {
        String price = BidPriceCache.getString(ADJgSdk.getInstance().getContext(), "baidu", "0");
        // BigDecimal parses decimal text, so "12.5" gives 12.5, while text that is not a number
        // throws NumberFormatException.
        return new BigDecimal(price).doubleValue();
    }
}
