/*
 * Wraps an integer ecpm price as a bid result for the "huiying" platform and reports it as CPM,
 * the price divided by 100. Win and loss notices are accepted but do nothing, and the token is
 * always empty.
 */
package cn.jiguang.jgssp.adapter.huiying.listener;

import cn.jiguang.jgssp.bid.ADSuyiBidNotice;
import cn.jiguang.jgssp.bid.ADSuyiBidResponsed;
import cn.jiguang.jgssp.util.ADJgLogUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

public class HuiyingBidResponse implements ADSuyiBidResponsed {

    private int price;

    public HuiyingBidResponse(int price) {
        this.price = price;
    }

    @Override
    public ADSuyiBidNotice getNotice() {
        return new ADSuyiBidNotice() {
            @Override
            public void sendWinNotice(ArrayList<Double> list) {

            }

            @Override
            public void sendLossNotice(int reason, ArrayList<Double> list) {

            }
        };
    }

    @Override
    public String getPlatform() {
        return "huiying";
    }

    @Override
    public double getCPM() {
        if (price > 0) {
            // For example, 150 gives 1.5 and 123 gives 1.23. Dividing by 100 always terminates, so
            // BigDecimal needs no rounding mode here.
            return BigDecimal.valueOf(price).divide(BigDecimal.valueOf(100)).doubleValue();
        } else {
            // A price of zero or below is logged and reported as CPM 0.
            ADJgLogUtil.d("huiying渠道当前无竞价权限 price = 0 ");
            return 0D;
        }
    }

    @Override
    public String getToken() {
        return "";
    }
}
