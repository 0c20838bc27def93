/*
 * Wraps a loaded native ad response as a template-style express ad. When the host asks for a view,
 * the ad is bound into a sized FrameLayout with this object as its event listener. The response's
 * click, exposure, render-failure and close callbacks are then forwarded to the base class's call
 * methods. Bidding outcomes go to BiddingNotifier together with the NativeAd that produced the
 * response.
 */
package cn.jiguang.jgssp.adapter.octopus.nativead;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.jiguang.jgssp.ad.adapter.bean.ADNativeExpressInfo;
import cn.jiguang.jgssp.adapter.octopus.bidding.BiddingNotifier;

import com.octopus.ad.NativeAd;
import com.octopus.ad.NativeAdResponse;
import com.octopus.ad.internal.nativead.NativeAdEventListener;

import java.util.ArrayList;

public class ExpressAdInfo extends ADNativeExpressInfo<NativeAdResponse> implements NativeAdEventListener{

    /**
     * Created on the first view request and reused afterwards, so the ad is bound only once.
     */
    private FrameLayout adContainer;
    private int width;
    private int height;
    private NativeAd nativeAd;

    public ExpressAdInfo(NativeAdResponse adResponse, int width, int height, NativeAd nativeAd) {
        super(adResponse);
        this.width = width;
        this.height = height;
        this.nativeAd = nativeAd;
    }

    @Override
    public View getNativeExpressAdView(@NonNull ViewGroup container) {

        // Later calls return the first container even when a different parent is passed; with no
        // ad response the result stays null.
        if(null == adContainer) {
            if(getAdInfo() != null) {
                adContainer = new FrameLayout(container.getContext());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
                adContainer.setLayoutParams(params);
                getAdInfo().bindView(adContainer, this);
            }
        }
        return adContainer;
    }

    @Override
    public void adapterBiddingResult(int result, ArrayList<Double> priceList) {
        // 10009: bidding won
        if(result == 10009) {
            BiddingNotifier.reportWinPrice(nativeAd, priceList);
        } else {
            BiddingNotifier.reportLossPrice(nativeAd, result, priceList);
        }
    }

    @Override
    public void onAdClick() {
        callClick();
    }

    @Override
    public void onADExposed() {
        callExpose();
    }

    @Override
    public void onAdRenderFailed(int err) {
        callRenderFailed(err, "渲染异常，详情请查询错误码");
    }

    @Override
    public void onAdClose() {
        callClose();
    }
}
