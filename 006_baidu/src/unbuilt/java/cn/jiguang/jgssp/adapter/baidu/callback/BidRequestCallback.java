/*
 * Converts a Baidu bid result into the outcome of a bid request adapter callback. A response with
 * a positive eCPM succeeds at that price; otherwise sandbox mode may substitute the cached sandbox
 * price; failing both, the request fails with code -20119. Errors are forwarded with their code
 * and message, and after release both methods do nothing.
 */
package cn.jiguang.jgssp.adapter.baidu.callback;

import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.adapter.baidu.bidding.AdapterError;
import cn.jiguang.jgssp.adapter.baidu.bidding.BaiduBidResponse;
import cn.jiguang.jgssp.adapter.baidu.bidding.BaiduPriceBidResponse;
import cn.jiguang.jgssp.adapter.baidu.bidding.BidCallback;
import cn.jiguang.jgssp.adapter.baidu.bidutil.BidPriceUtil;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;

public class BidRequestCallback implements BidResultCallback {

    private ADSuyiBidAdapterCallback callback;

    public BidRequestCallback(ADSuyiBidAdapterCallback callback){
        this.callback = callback;
    }

    @Override
    public void onBidSuccess(BidCallback response) {
        if(callback == null){
            return;
        }
        if(response == null){
            callback.onFailed("baidu", new ADJgError(-1,"Request AD is null").toString());
            return;
        }
        // The wrappers' getECPM returns 0 when the level cannot be parsed, so such responses fall
        // through to the sandbox check.
        if(response.getECPM() > 0){
            BaiduBidResponse adapter = new BaiduBidResponse(response, response.getECPM());
            callback.onSuccess(adapter);
            return;
        }
        if(BidPriceUtil.isSandboxBidMode()) {//沙箱模式
            BaiduPriceBidResponse adapter = BidPriceUtil.createBidAd(response);
            // createBidAd returns null when the cached price is not positive, which leaves the
            // failure below.
            if(adapter != null) {
                callback.onSuccess(adapter);
                return;
            }
        }
        callback.onFailed("baidu", new ADJgError(-20119,"\u5f53\u524d\u5e73\u53f0\u5e7f\u544a\u4f4d\u6ca1\u6709\u7ade\u4ef7\u6743\u9650").toString());

    }

    @Override
    public void onBidError(AdapterError error) {
        if (callback == null) {
            return;
        }
        // A null error gets code -20110 and a fixed message.
        callback.onFailed("baidu", new ADJgError(error == null ? -20110 : error.getCode(),
                error == null ? "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a" : error.getMessage()).toString());
    }

    @Override
    public void release() {
        callback = null;
    }
}
