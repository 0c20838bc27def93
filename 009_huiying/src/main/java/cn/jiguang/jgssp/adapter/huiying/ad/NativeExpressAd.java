/*
 * Wraps a RecyclerAdData from the cn.haorui SDK as an express (SDK-rendered) native ad for the
 * jgssp framework. The first getNativeExpressAdView call with a non-null container and ad builds
 * one full-width RelativeLayout and hands it to the SDK to render into; later calls return that
 * same layout. SDK close, click, render-failure and video callbacks are forwarded to the base
 * class's call* methods. Bidding results are routed to BiddingNotifier as a win or a loss report.
 */
package cn.jiguang.jgssp.adapter.huiying.ad;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.haorui.sdk.core.ad.recycler.ExpressMediaListener;
import cn.haorui.sdk.core.ad.recycler.RecyclerAdData;
import cn.haorui.sdk.core.ad.recycler.RecylcerAdInteractionListener;
import cn.jiguang.jgssp.ad.adapter.bean.ADNativeExpressInfo;
import cn.jiguang.jgssp.adapter.huiying.bidding.BiddingNotifier;
import cn.jiguang.jgssp.util.ADJgViewUtil;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAd extends ADNativeExpressInfo<RecyclerAdData> implements RecylcerAdInteractionListener, ExpressMediaListener {

    /**
     * Built lazily by getNativeExpressAdView and cached; stays null if the container or ad was
     * missing on every call so far.
     */
    private RelativeLayout adView;

    public NativeExpressAd(RecyclerAdData recyclerAdData) {
        super(recyclerAdData);
    }

    @Override
    public void render(@NonNull ViewGroup container) {

    }

    @Override
    public View getNativeExpressAdView(@NonNull ViewGroup container) {
        ADJgViewUtil.releaseClickTouchListener(container);
        // Binding happens at most once, because later calls find adView already set.
        if (adView == null && container != null && getAdInfo() != null) {
            // Video events arrive through the ExpressMediaListener set here. Clicks, closes and
            // render failures arrive through the interaction listener passed to bindAdToView.
            getAdInfo().setExpressMediaListener(this);
            adView = new RelativeLayout(container.getContext());
            List<View> viewList = new ArrayList<>();
            // The root layout is both the bound view and the only entry in the clickable-view
            // list.
            viewList.add(adView);
            adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            getAdInfo().bindAdToView(adView.getContext(), adView, viewList, this);
        }
        return adView;
    }

    @Override
    public void onAdClosed() {
        callClose();
    }

    @Override
    public void onAdRenderFailed() {
        callRenderFailed(-1, "未知渲染异常");
    }

    @Override
    public void onAdClicked() {
        callClick();
    }

    @Override
    public void adapterBiddingResult(int code, ArrayList<Double> biddingECPMList) {
        // 10009 表示竞价成功，其余为竞价失败
        if (code == 10009) {
            BiddingNotifier.sendWin(getAdInfo(), biddingECPMList);
        } else {
            BiddingNotifier.sendLoss(getAdInfo(), code, biddingECPMList);
        }
    }

    @Override
    public void onVideoLoaded() {
        callVideoLoad();
    }

    @Override
    public void onVideoStart() {
        callVideoStart();
    }

    @Override
    public void onVideoPause() {
        callVideoPause();
    }

    @Override
    public void onVideoCompleted() {
        callVideoFinish();
    }

    @Override
    public void onVideoError(int code, String msg) {
        callVideoError(code, msg);
    }

    @Override
    public void onVideoResume() {
        // A resume is reported through callVideoStart, the same as a first start.
        callVideoStart();
    }

    @Override
    public boolean hasExpired() {
        // A missing ad counts as expired; otherwise expiry is the inverse of the SDK's isAdValid.
        return getAdInfo() != null ? !getAdInfo().isAdValid() : true;
    }
}
