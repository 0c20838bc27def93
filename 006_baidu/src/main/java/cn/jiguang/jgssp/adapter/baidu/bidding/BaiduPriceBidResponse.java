/*
 * Reports a Baidu bid result from a price in yuan, stored as integer fen. getCPM converts the
 * value back for the auction. The returned notice forwards win and loss outcomes to the
 * BidCallback and does nothing when the callback is null.
 */
package cn.jiguang.jgssp.adapter.baidu.bidding;

import cn.jiguang.jgssp.bid.ADSuyiBidNotice;
import cn.jiguang.jgssp.bid.ADSuyiBidResponsed;

import java.math.BigDecimal;
import java.util.ArrayList;

public class BaiduPriceBidResponse implements ADSuyiBidResponsed {

    private BidCallback callback;

    private int ecpm;

    public BaiduPriceBidResponse(BidCallback callback, double price) {
        this.callback = callback;
        // The price is scaled to fen and truncated toward zero: 12.345 becomes 1234, and -0.005
        // becomes 0.
        ecpm = BigDecimal.valueOf(price).multiply(new BigDecimal(100)).intValue();
    }

    @Override
    public ADSuyiBidNotice getNotice() {
        return new ADSuyiBidNotice() {
            @Override
            public void sendWinNotice(ArrayList<Double> priceList) {
                if (priceList != null) {
                    // The second entry is the win price, scaled the same way. A single entry
                    // or an empty list reports the stored eCPM.
                    if (priceList.size() > 1) {
                        if (callback != null) {
                            BigDecimal decimal = BigDecimal.valueOf(priceList.get(1)).multiply(new BigDecimal(100));
                            if (decimal != null) {
                                callback.reportWin(decimal.intValue());
                            } else {
                                callback.reportWin(ecpm);
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.reportWin(ecpm);
                        }
                    }
                } else {
                    // A null price list falls back to the stored eCPM.
                    if (callback != null) {
                        callback.reportWin(ecpm);
                    }
                }
            }

            @Override
            public void sendLossNotice(int lossReason, ArrayList<Double> priceList) {
                if (callback != null) {
                    // Uses the same mapping as the eCPM-based response: reason 1 reports "203",
                    // reasons 2 or 3 report "900", and other reasons report nothing.
                    if (lossReason == 1) {
                        callback.reportLoss("203");
                    } else if (lossReason == 2 || lossReason == 3) {
                        callback.reportLoss("900");
                    }
                }
            }
        };
    }

    @Override
    public String getPlatform() {
        return "baidu";
    }

    @Override
    public double getCPM() {
        // Non-positive values are returned without logging. 1234 fen gives 12.34, and because of
        // the truncation in the constructor, a price of 12.345 comes back as 12.34.
        return BigDecimal.valueOf(ecpm).divide(BigDecimal.valueOf(100)).doubleValue();
    }

    @Override
    public String getToken() {
        // No token is attached to this response.
        return "";
    }
}
