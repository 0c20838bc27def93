/*
 * Connects an adapter's bidding token to the bidding result callback. postBiddingToken and
 * postBidResult post requestBid onto the given handler and do nothing if it is null. requestBid
 * hands the token to AuctionHelper.report and turns the outcome into a BidResponse on success or a
 * "baidu" error string on failure. notifyBidFailed sends the same error format for failures the
 * adapters detect themselves.
 */
package cn.jiguang.jgssp.adapter.baidu.support;

import android.os.Handler;

import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.adapter.baidu.ads.BidResponse;
import cn.jiguang.jgssp.adapter.baidu.bidding.AuctionHelper;
import cn.jiguang.jgssp.adapter.baidu.info.AdGroup;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;

public class BidHelper {
    /**
     * No AdIdCallback is passed, so the resulting BidResponse gets a null one.
     */
    public static void postBiddingToken(Handler mainHandler, final ADSuyiBidAdapterCallback bidCallback, final String token) {
        if (mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    requestBid(bidCallback, token, null);
                }
            });
        }
    }

    /**
     * 在主线程发起竞价请求，并带上adId回调
     */
    public static void postBidResult(Handler mainHandler, final ADSuyiBidAdapterCallback bidCallback, final String winToken, final BidResponse.AdIdCallback idCallback) {
        if (mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    requestBid(bidCallback, winToken, idCallback);
                }
            });
        }
    }

    /**
     * SDK竞价失败时，调用此方法上报
     */
    public static void notifyBidFailed(ADSuyiBidAdapterCallback bidCallback, int code, String msg) {
        if (bidCallback != null) {
            // The error is reported under the "baidu" platform name as ADJgError's string form,
            // the same format as requestBid's failure path.
            bidCallback.onFailed("baidu", new ADJgError(code, msg).toString());
        }
    }

    /**
     * 请求竞价结果
     *
     * @param idCallback 获取adId回调
     */
    public static void requestBid(ADSuyiBidAdapterCallback bidCallback, String winToken, final BidResponse.AdIdCallback idCallback) {
        AuctionHelper.report(winToken, new BidRequester.BidCallback() {
            @Override
            public void onSuccess(AdGroup adGroup) {
                // A null group produces no callback at all, neither success nor failure.
                if (adGroup != null) {
                    //新建BidResponse并且回调onSuccess，把此Response对象当作参数传递至adapter
                    BidResponse bidResponse = new BidResponse(adGroup, idCallback);
                    if (bidCallback != null) {
                        bidCallback.onSuccess(bidResponse);
                    }
                }
            }

            @Override
            public void onFailed(int code, String message) {
                //调用onFailed方法,把异常信息返回至adapter
                if (bidCallback != null) {
                    bidCallback.onFailed("baidu", new ADJgError(code, message).toString());
                }
            }
        });
    }
}
