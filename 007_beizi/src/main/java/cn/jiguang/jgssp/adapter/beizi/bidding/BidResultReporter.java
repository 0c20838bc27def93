/*
 * Builds bidding result maps and passes them to a BiddingNotifier, reporting its own eCPM on a win
 * and a scaled competitor price on a loss. Both methods are static and share no state, and a null
 * notifier means nothing is sent.
 */
package cn.jiguang.jgssp.adapter.beizi.bidding;

import cn.jiguang.jgssp.adapter.beizi.bid.BiddingNotifier;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BidResultReporter {
    /**
     * The highest loss price depends on the list. A null list, an empty list or a single entry
     * reports the notifier's own eCPM. Two or more entries report the second entry times 100, so
     * 1.25 becomes "125.00".
     */
    public static void notifyWin(
            BiddingNotifier bidder,
            ArrayList<Double> prices) {
        if (prices == null) {
            if (bidder != null) {
                Map<String, String> infos = new HashMap<>();
                infos.put("winPrice", String.valueOf(bidder.getECPM()));
                infos.put("adnId", "9999");
                infos.put("highestLossPrice", String.valueOf(bidder.getECPM()));
                bidder.sendWinNotification(infos);
            }
        } else if (prices.size() > 1) {
            if (bidder != null) {
                // BigDecimal.valueOf goes through the double's string form, so 1.25 stays exact
                // before scaling.
                BigDecimal priceDecimal = BigDecimal.valueOf(prices.get(1));
                BigDecimal totalPriceDecimal = priceDecimal.multiply(new BigDecimal(100));
                Map<String, String> infos = new HashMap<>();
                infos.put("winPrice", String.valueOf(bidder.getECPM()));
                infos.put("adnId", "9999");
                if (totalPriceDecimal != null) {
                    infos.put("highestLossPrice", String.valueOf(totalPriceDecimal));
                } else {
                    infos.put("highestLossPrice", String.valueOf(bidder.getECPM()));
                }
                bidder.sendWinNotification(infos);
            }
        } else {
            if (bidder != null) {
                Map<String, String> infos = new HashMap<>();
                infos.put("winPrice", String.valueOf(bidder.getECPM()));
                infos.put("adnId", "9999");
                infos.put("highestLossPrice", String.valueOf(bidder.getECPM()));
                bidder.sendWinNotification(infos);
            }
        }
    }

    /**
     * winPrice comes from the first list entry times 100, cut to an int. A null or empty list
     * reports "0".
     */
    public static void notifyLoss(BiddingNotifier bidder, int lossReason, ArrayList<Double> list) {
        int price = 0;
        if (list != null && list.size() > 0) {
            // intValue drops the fraction, so 0.987 gives 98.7 and then 98.
            price = BigDecimal.valueOf(list.get(0)).multiply(new BigDecimal(100)).intValue();
        }
        if (bidder != null) {
            Map<String, String> infos = new HashMap<>();
            infos.put("winPrice", String.valueOf(price));
            infos.put("adnId", "9999");
            // Reasons 1 and 2 pass through unchanged and 3 is sent as "999". Any other value adds
            // no lossReason key.
            switch (lossReason) {
                case 1:
                    infos.put("lossReason", "1");
                    break;
                case 2:
                    infos.put("lossReason", "2");
                    break;
                case 3:
                    infos.put("lossReason", "999");
                    break;
            }
            bidder.sendLossNotification(infos);
        }
    }
}
