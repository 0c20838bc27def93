/*
 * Adapts a Baidu express response to BidCallback, forwarding bid win and loss reports to it and
 * reading its eCPM level as an int.
 */
package cn.jiguang.jgssp.adapter.baidu.bidwrapper;

import cn.jiguang.jgssp.adapter.baidu.bidding.BidCallback;

import com.baidu.mobads.sdk.api.ExpressResponse;

/**
 * 百度模板信息流广告封装
 */
public class ExpressBidAd implements BidCallback {

    private ExpressResponse response;

    public ExpressBidAd(ExpressResponse response) {
        this.response = response;
    }

    @Override
    public void reportLoss(String reason) {
        if (response != null) {
            response.biddingFail(reason);
        }
    }

    @Override
    public void reportWin(int price) {
        if (response != null) {
            // The int price is sent as its decimal string, so 150 becomes "150".
            response.biddingSuccess(String.valueOf(price));
        }
    }

    @Override
    public int getECPM() {
        if (response != null) {
            // A missing response, or a level that does not parse as an int such as "12.5" or null,
            // yields 0.
            try {
                return Integer.parseInt(response.getECPMLevel());
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }
}
