/*
 * Tells a bidder whether it won or lost, passing along the price list.
 */
package cn.jiguang.jgssp.bid;

import java.util.ArrayList;

/**
 * 竞价结果通知，竞胜码为 10009
 */
public interface ADSuyiBidNotice {
    void sendWinNotice(ArrayList<Double> priceList);

    void sendLossNotice(int lossReason, ArrayList<Double> priceList);
}
