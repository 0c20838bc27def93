/*
 * Reports bidding outcomes to an ad object that implements IBidding. A win is sent as is; a loss
 * is sent with the first price in the list converted to cents, plus a reason flag.
 */
package cn.jiguang.jgssp.adapter.tianmu.helper;

import com.tianmu.ad.base.IBidding;

import java.math.BigDecimal;
import java.util.ArrayList;

public class BiddingHelper {

    public static void notifyWin(IBidding bidding) {
        if (bidding == null)
            return;
        bidding.sendWin();
    }

    public static void notifyLoss(IBidding bidding, int status, ArrayList<Double> priceInfos) {
        if (bidding == null)
            return;
        int secPriceCent = 0;
        if (priceInfos != null && priceInfos.size() > 0) {
            // The first price is scaled by 100 with BigDecimal and truncated to an int, so 1.239
            // becomes 123; a null or empty list sends 0.
            secPriceCent = BigDecimal.valueOf(priceInfos.get(0)).multiply(new BigDecimal(100)).intValue();
        }
        // Loss status 1 sends 1 as the second argument, and any other status sends 0.
        if (status == 1) {
            bidding.sendLossNotice(secPriceCent, 1);
        } else {
            bidding.sendLossNotice(secPriceCent, 0);
        }
    }
}
