/*
 * Lets bidding code report results to, and read the price of, a Baidu native response through the
 * BidCallback interface.
 */
package cn.jiguang.jgssp.adapter.baidu.bidwrapper;

import cn.jiguang.jgssp.adapter.baidu.bidding.BidCallback;

import com.baidu.mobads.sdk.api.NativeResponse;

/**
 * 百度信息流广告封装
 */
public class NativeBidAd implements BidCallback {

    private NativeResponse response;

    public NativeBidAd(NativeResponse response) {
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
            // Win prices are passed on as strings, so a price of 80 reaches the response as "80".
            response.biddingSuccess(String.valueOf(price));
        }
    }

    @Override
    public int getECPM() {
        if (response != null) {
            // Only a whole-number level string parses, and anything else falls into the catch and
            // reports 0.
            try {
                return Integer.parseInt(response.getECPMLevel());
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }
}
