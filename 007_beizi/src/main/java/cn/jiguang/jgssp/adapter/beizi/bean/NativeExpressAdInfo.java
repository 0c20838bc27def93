/*
 * Wraps a loaded BeiZi express view as an ADNativeExpressInfo and keeps its NativeAd for bid
 * reporting. The view is returned as the ad view, and bidding results are reported against the
 * stored NativeAd.
 */
package cn.jiguang.jgssp.adapter.beizi.bean;

import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.adapter.bean.ADNativeExpressInfo;
import cn.jiguang.jgssp.adapter.beizi.bid.impl.NativeAdBidder;
import cn.jiguang.jgssp.adapter.beizi.bidding.BidResultReporter;

import com.beizi.fusion.NativeAd;

import java.util.ArrayList;

public class NativeExpressAdInfo extends ADNativeExpressInfo<View> {

    private NativeAd nativeAd;

    public NativeExpressAdInfo(View view, NativeAd nativeAd) {
        super(view);
        this.nativeAd = nativeAd;
    }

    @Override
    public View getNativeExpressAdView(ViewGroup parent) {
        // The parent is ignored; the view stored at construction is returned as is.
        return getAdInfo();
    }

    @Override
    public void adapterBiddingResult(int code, ArrayList<Double> prices) {
        // With no NativeAd nothing is reported.
        if (nativeAd == null) {
            return;
        }
        NativeAdBidder adBidder = new NativeAdBidder(nativeAd);
        // As in the splash loader, 10009 is reported as a win and any other code as a loss, each
        // through a fresh NativeAdBidder.
        if (code == 10009) {
            BidResultReporter.notifyWin(adBidder, prices);
        } else {
            BidResultReporter.notifyLoss(adBidder, code, prices);
        }
    }

}
