/*
 * Turns the result of a bidding round into the win and loss notification maps that LADI and
 * IBidding ads accept. hbPrices is read by position: index 0 is the winning price for a loss
 * report and index 1 the highest losing price for a win report. Each price is multiplied by 100
 * and truncated to an int before sending. The two overload pairs build identical maps and differ
 * only in where expectCostPrice comes from.
 */
package cn.jiguang.jgssp.adapter.gdt.util;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.pi.LADI;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BiddingNotifier {

    /**
     * Sends expectCostPrice from ladData.getECPM() and highestLossPrice from hbPrices[1]; with
     * fewer than two prices or a null list, highestLossPrice is 0. A null ladData sends nothing.
     */
    public static void notifyWin(LADI ladData, ArrayList<Double> hbPrices) {
        if (hbPrices != null && hbPrices.size() > 1) {
            if (ladData != null) {
                // Example: hbPrices[1] = 12.345 becomes 1234.500, and intValue() truncates it to
                // 1234.
                BigDecimal bigPrice = BigDecimal.valueOf(hbPrices.get(1)).multiply(new BigDecimal(100));
                if (bigPrice != null) {
                    Map<String, Object> m = new HashMap<>();
                    m.put("expectCostPrice", ladData.getECPM());
                    m.put("highestLossPrice", bigPrice.intValue());
                    ladData.sendWinNotification(m);
                } else {
                    Map<String, Object> m = new HashMap<>();
                    m.put("expectCostPrice", ladData.getECPM());
                    m.put("highestLossPrice", 0);
                    ladData.sendWinNotification(m);
                }
            }
        } else if (hbPrices != null && hbPrices.size() == 1) {
            if (ladData != null) {
                Map<String, Object> m = new HashMap<>();
                m.put("expectCostPrice", ladData.getECPM());
                m.put("highestLossPrice", 0);
                ladData.sendWinNotification(m);
            }
        } else {
            if (ladData != null) {
                Map<String, Object> m = new HashMap<>();
                m.put("expectCostPrice", ladData.getECPM());
                m.put("highestLossPrice", 0);
                ladData.sendWinNotification(m);
            }
        }
    }

    /**
     * Reports a loss with winPrice taken from hbPrices[0] scaled by 100, or 0 if the list is null
     * or empty, and adnId fixed at 2. lossReason 1, 2 and 3 are sent as 1, 101 and 10001; any
     * other value, or a null ladData, sends nothing.
     */
    public static void notifyLoss(LADI ladData, int lossReason, ArrayList<Double> hbPrices) {
        int winPrice = 0;
        if (hbPrices != null && hbPrices.size() > 0) {
            // BigDecimal.valueOf works from the double's string form, so 8.5 scales to exactly 850
            // before truncation.
            winPrice = BigDecimal.valueOf(hbPrices.get(0)).multiply(new BigDecimal(100)).intValue();
        }
        if (ladData != null) {
            if (lossReason == 1) {
                Map<String, Object> m = new HashMap<>(3);
                m.put("winPrice", winPrice);
                m.put("lossReason", 1);
                m.put("adnId", 2);
                ladData.sendLossNotification(m);
            } else if (lossReason == 2) {
                Map<String, Object> m = new HashMap<>(3);
                m.put("winPrice", winPrice);
                m.put("lossReason", 101);
                m.put("adnId", 2);
                ladData.sendLossNotification(m);
            } else if (lossReason == 3) {
                Map<String, Object> m = new HashMap<>(3);
                m.put("winPrice", winPrice);
                m.put("lossReason", 10001);
                m.put("adnId", 2);
                ladData.sendLossNotification(m);
            }
        }
    }

    /**
     * Same as the LADI overload, except expectCostPrice is the caller's price instead of an ECPM
     * read from the ad.
     */
    public static void notifyWin(IBidding lad, int price, ArrayList<Double> hbPrices) {
        if (hbPrices != null && hbPrices.size() > 1) {
            if (lad != null) {
                BigDecimal bigPrice = BigDecimal.valueOf(hbPrices.get(1)).multiply(new BigDecimal(100));
                if (bigPrice != null) {
                    Map<String, Object> m = new HashMap<>();
                    m.put("expectCostPrice", price);
                    m.put("highestLossPrice", bigPrice.intValue());
                    lad.sendWinNotification(m);
                } else {
                    Map<String, Object> m = new HashMap<>();
                    m.put("expectCostPrice", price);
                    m.put("highestLossPrice", 0);
                    lad.sendWinNotification(m);
                }
            }
        } else if (hbPrices != null && hbPrices.size() == 1) {
            if (lad != null) {
                Map<String, Object> m = new HashMap<>();
                m.put("expectCostPrice", price);
                m.put("highestLossPrice", 0);
                lad.sendWinNotification(m);
            }
        } else {
            if (lad != null) {
                Map<String, Object> m = new HashMap<>();
                m.put("expectCostPrice", price);
                m.put("highestLossPrice", 0);
                lad.sendWinNotification(m);
            }
        }
    }

    /**
     * Same mapping as the LADI loss report: for hbPrices [15.2, 9.0] and lossReason 2 it sends
     * winPrice 1520, lossReason 101 and adnId 2.
     */
    public static void notifyLoss(IBidding lad, int lossReason, ArrayList<Double> hbPrices) {
        int winPrice = 0;
        if (hbPrices != null && hbPrices.size() > 0) {
            winPrice = BigDecimal.valueOf(hbPrices.get(0)).multiply(new BigDecimal(100)).intValue();
        }
        if (lad != null) {
            if (lossReason == 1) {
                Map<String, Object> m = new HashMap<>(3);
                m.put("winPrice", winPrice);
                m.put("lossReason", 1);
                m.put("adnId", 2);
                lad.sendLossNotification(m);
            } else if (lossReason == 2) {
                Map<String, Object> m = new HashMap<>(3);
                m.put("winPrice", winPrice);
                m.put("lossReason", 101);
                m.put("adnId", 2);
                lad.sendLossNotification(m);
            } else if (lossReason == 3) {
                Map<String, Object> m = new HashMap<>(3);
                m.put("winPrice", winPrice);
                m.put("lossReason", 10001);
                m.put("adnId", 2);
                lad.sendLossNotification(m);
            }
        }
    }

}
