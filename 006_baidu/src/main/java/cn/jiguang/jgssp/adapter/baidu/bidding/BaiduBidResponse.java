/*
 * Reports a Baidu bid result to the bidding framework from an integer eCPM in fen. getCPM converts
 * that value to yuan for the auction. The notice it returns forwards win and loss outcomes to the
 * BidCallback and skips each call when the callback is null.
 */
package cn.jiguang.jgssp.adapter.baidu.bidding;

import cn.jiguang.jgssp.bid.ADSuyiBidNotice;
import cn.jiguang.jgssp.bid.ADSuyiBidResponsed;
import cn.jiguang.jgssp.util.ADJgLogUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

public class BaiduBidResponse implements ADSuyiBidResponsed {

    private BidCallback callback;

    private int ecpm;

    public BaiduBidResponse(BidCallback callback, int ecpm) {
        this.callback = callback;
        this.ecpm = ecpm;
    }

    @Override
    public ADSuyiBidNotice getNotice() {
        return new ADSuyiBidNotice() {
            @Override
            public void sendWinNotice(ArrayList<Double> priceList) {
                // A null price list falls back to the stored eCPM.
                if (priceList != null) {
                    // The second entry is taken as the win price, scaled to fen and truncated:
                    // 12.345 becomes 1234. A shorter list reports the stored eCPM.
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
                    if (callback != null) {
                        callback.reportWin(ecpm);
                    }
                }
            }

            @Override
            public void sendLossNotice(int lossReason, ArrayList<Double> priceList) {
                if (callback != null) {
                    // Loss reason 1 reports "203", and reasons 2 and 3 report "900". Any other
                    // reason reports nothing.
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
        if (ecpm > 0) {
            // Dividing by 100 turns fen into yuan, so 1234 becomes 12.34. Division by 100 always
            // terminates, so BigDecimal's exact divide does not throw here.
            return BigDecimal.valueOf(ecpm).divide(BigDecimal.valueOf(100)).doubleValue();
        }
        // A zero or negative eCPM is logged and returned unchanged, so 0 yields 0.0 and -5 yields
        // -5.0.
        if (ecpm <= 0) {
            ADJgLogUtil.d("百度渠道当前无竞价权限 ECPM : " + ecpm);
        }
        return ecpm;
    }

    @Override
    public String getToken() {
        // No token is attached to this response.
        return "";
    }

}
