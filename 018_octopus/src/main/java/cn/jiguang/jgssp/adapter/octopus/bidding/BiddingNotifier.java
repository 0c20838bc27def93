/*
 * Reports auction outcomes to an IBidding ad and sends a win or loss notice. Prices from the
 * caller's list are converted with BigDecimal into whole hundredths before sending.
 */
package cn.jiguang.jgssp.adapter.octopus.bidding;

import com.octopus.ad.IBidding;

import java.math.BigDecimal;
import java.util.ArrayList;

public class BiddingNotifier {

    /**
     * 上报竞胜
     */
    public static void reportWinPrice(IBidding bidding, ArrayList<Double> priceList) {

        if(priceList != null) {
            // With two or more prices the second is reported, so [5.0, 3.2] sends 320; a single
            // price, an empty list or a null list sends 0.
            if(priceList.size() > 1) {
                if (bidding != null) {
                    int price = 0;
                    //二价去第二个元素
                    BigDecimal bigPrice = BigDecimal.valueOf(priceList.get(1)).multiply(new BigDecimal(100));
                    if(bigPrice != null){
                        price = bigPrice.intValue();
                    }
                    bidding.sendWinNotice(price);
                }
            }else{
                if(bidding != null){
                    bidding.sendWinNotice(0);
                }
            }
        }else{
            if(bidding != null){
                bidding.sendWinNotice(0);
            }
        }
    }

    /**
     * 上报竞败
     */
    public static void reportLossPrice(IBidding bidding, int result, ArrayList<Double> priceList) {
        int price = 0;
        if(priceList != null && priceList.size() > 0) {
            // The first price is used and truncated by intValue, so 1.234 becomes 123; a null or
            // empty list reports 0.
            BigDecimal bigPrice = BigDecimal.valueOf(priceList.get(0)).multiply(new BigDecimal(100));
            price = bigPrice.intValue();
        }
        if(bidding != null) {
            // Only results 1, 2 and 3 send a notice; any other value sends nothing.
            if(result == 1) {
                bidding.sendLossNotice(price, "1002", "OTHER");
            } else if (result == 2) {
                bidding.sendLossNotice(price, "1005", "OTHER");
            } else if (result == 3) {
                bidding.sendLossNotice(price, "1006", "OTHER");
            }
        }
    }
}
