/*
 * Relays a Baidu bid result to a parallel-request callback under the name "baidu". A non-null
 * response counts as success, while a null response or an error counts as failure. Once release
 * clears the callback, both methods return without doing anything.
 */
package cn.jiguang.jgssp.adapter.baidu.callback;

import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.adapter.baidu.bidding.AdapterError;
import cn.jiguang.jgssp.adapter.baidu.bidding.BidCallback;
import cn.jiguang.jgssp.parallel.interf.ADSuyiParallelCallback;

/**
 * 并行请求的竞价回调
 */
public class ParallelBidCallback implements BidResultCallback {

    private ADSuyiParallelCallback callback;

    public ParallelBidCallback(ADSuyiParallelCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBidSuccess(BidCallback response) {
        if (callback == null) {
            return;
        }
        if (response == null) {
            // A null response is reported with failure code -1 rather than as a success.
            callback.onFailed("baidu", new ADJgError(-1, "BAIDUAD is null").toString());
            return;
        }

        callback.onSuccess();
    }

    @Override
    public void onBidError(AdapterError error) {
        if (callback == null) {
            return;
        }
        // A null error still yields a failure, with code -20102 and a fixed message in place of
        // the error's own.
        callback.onFailed("baidu", new ADJgError(error == null ? -20102 : error.getCode(),
                error == null ? "\u83b7\u53d6\u5e7f\u544a\u65f6\u53d1\u751f\u672a\u77e5\u5f02\u5e38" : error.getMessage()).toString());
    }


    @Override
    public void release() {
        callback = null;
    }
}
