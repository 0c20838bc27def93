package cn.jiguang.jgssp.adapter.baidu.c;

import cn.jiguang.jgssp.adapter.baidu.bidding.BidCallback;

import java.math.BigDecimal;
import java.util.ArrayList;

public class BidPriceHelper {

    /**
     * 更新出价：列表有第二个价格时按其百倍取整，否则使用广告自身的 ECPM
     *
     * @param bidResult     竞价结果
     * @param failAdRspList 价格列表
     */
    public static void updateEcpm(BidCallback bidResult, ArrayList<Double> failAdRspList) {
        // A null list, an empty list or one holding a single price falls back to the ad's own
        // ECPM.
        if (failAdRspList != null) {
            if (failAdRspList.size() > 1) {
                if (bidResult != null) {
                    // Only the second price is used, scaled by 100 and truncated by intValue, e.g.
                    // 12.345 gives 1234.
                    final BigDecimal price = BigDecimal.valueOf(failAdRspList.get(1))
                            .multiply(new BigDecimal(100));
                    if (price != null) {
                        bidResult.reportWin(price.intValue());
                    } else {
                        bidResult.reportWin(bidResult.getECPM());
                    }
                }
            } else {
                if (bidResult != null) {
                    bidResult.reportWin(bidResult.getECPM());
                }
            }
        } else {
            if (bidResult != null) {
                bidResult.reportWin(bidResult.getECPM());
            }
        }
    }

    /**
     * 上报竞胜失败原因
     *
     * @param bidResult    竞价结果
     * @param lossReason   失败原因
     * @param returnedBids 价格列表（未使用）
     */
    public static void reportLossCode(BidCallback bidResult, int lossReason, ArrayList<Double> returnedBids) {
        if (bidResult != null) {
            // Reasons 2 and 3 both report "900"; any other value leaves the loss reason unset.
            if (lossReason == 1) {
                bidResult.reportLoss("203");
            } else if (lossReason == 2) {
                bidResult.reportLoss("900");
            } else if (lossReason == 3) {
                bidResult.reportLoss("900");
            }
        }
    }
}
