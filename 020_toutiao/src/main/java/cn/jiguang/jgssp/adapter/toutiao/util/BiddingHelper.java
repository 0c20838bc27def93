/*
 * Reports client-side bidding results to the ad SDK's TTClientBidding object. notifyWin and
 * notifyLoss turn a list of prices into the value passed to win or loss. parsePrice reads an
 * integer price out of a bid model map. Each notify method does nothing to a null bidding object.
 */
package cn.jiguang.jgssp.adapter.toutiao.util;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTClientBidding;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

/**
 * 竞价辅助类
 */
public class BiddingHelper {

    /**
     * 竞胜通知
     */
    public static void notifyWin(TTClientBidding bidding, ArrayList<Double> prices, double defaultPrice) {
        // With no price list at all, the fallback price is reported as the win price.
        if (prices == null) {
            if (bidding != null) {
                bidding.win(defaultPrice);
            }
            return;
        }
        if (prices.size() > 1) {
            if (bidding != null) {
                // The second entry is scaled by 100 through BigDecimal and reported as the win
                // price, so 1.23 becomes 123.0 without binary rounding drift.
                BigDecimal winPriceMul = BigDecimal.valueOf(prices.get(1)).multiply(new BigDecimal(100));
                if (winPriceMul != null) {
                    bidding.win(winPriceMul.doubleValue());
                } else {
                    bidding.win(defaultPrice);
                }
            }
        } else {
            // A single price or an empty list has no second entry, so the fallback is used.
            if (bidding != null) {
                bidding.win(defaultPrice);
            }

        }
    }

    /**
     * 竞败通知
     */
    public static void notifyLoss(TTClientBidding bidding, int lossParseCode, ArrayList<Double> prices) {
        // winPrice stays 0 for a null or empty list; otherwise it is the first entry times 100, so
        // 2.5 becomes 250.0.
        double winPrice = 0;
        if (prices != null && prices.size() > 0) {
            winPrice = BigDecimal.valueOf(prices.get(0)).multiply(new BigDecimal(100)).doubleValue();
        }
        if (bidding != null) {
            // Only loss code 1 passes a price; every other code sends null price and null third
            // argument.
            if (lossParseCode == 1) {
                bidding.loss(winPrice, "102", "");
            } else {
                bidding.loss(null, "1", null);
            }
        }
    }

    public static int parsePrice(Map<String, Object> bidModel) {
        if (bidModel == null) {
            return 0;
        }
        int price = 0;
        // Only a non-empty String value is parsed. An Integer value or unparsable text such as
        // "12.5" leaves the result at 0.
        Object priceObj = bidModel.get("price");
        if (priceObj instanceof String) {
            String priceStr = (String) priceObj;
            if (!TextUtils.isEmpty(priceStr)) {
                try {
                    price = Integer.parseInt(priceStr);
                } catch (Exception ignored) {
                }
            }
        }
        return price;
    }
}
