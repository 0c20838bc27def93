/*
 * Adapts one Baidu ExpressResponse template ad to the ADNativeExpressInfo base class.
 * getNativeExpressAdView registers this object as the SDK's interaction, dislike and close
 * listener. It then wraps the SDK's express view, together with a close icon, in a RelativeLayout
 * built once. render only asks the SDK to render, so its success or failure callbacks reach this
 * object only if the view was requested first. SDK events are forwarded to the base class's call*
 * methods, and bidding results are wrapped in ExpressBidAd and passed to BidPriceHelper.
 */
package cn.jiguang.jgssp.adapter.baidu.ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jiguang.jgssp.ad.adapter.bean.ADNativeExpressInfo;
import cn.jiguang.jgssp.adapter.baidu.R;
import cn.jiguang.jgssp.adapter.baidu.bidwrapper.ExpressBidAd;
import cn.jiguang.jgssp.adapter.baidu.c.BidPriceHelper;
import cn.jiguang.jgssp.util.ADJgDisplayUtil;

import com.baidu.mobads.sdk.api.ExpressResponse;

import java.util.ArrayList;

/**
 * Description : 渲染模板广告项
 */
public class ExpressAdInfo extends ADNativeExpressInfo<ExpressResponse> implements
        ExpressResponse.ExpressInteractionListener,
        ExpressResponse.ExpressDislikeListener,
        ExpressResponse.ExpressCloseListener{

    private RelativeLayout container;
    private View expressView;

    public ExpressAdInfo(ExpressResponse expressResponse) {
        super(expressResponse);
    }

    @Override
    public View getNativeExpressAdView(ViewGroup container) {
        // The wrapper is built only on the first call. Later calls return the same RelativeLayout
        // whatever parent is passed, and the argument is only used for its Context.
        if (this.container == null) {
            this.container = new RelativeLayout(container.getContext());
            if (expressView == null) {
                if (getAdInfo() != null) {
                    // Listeners are attached before the SDK view is fetched, so every callback
                    // below is routed to this object.
                    getAdInfo().setInteractionListener(this);
                    getAdInfo().setAdDislikeListener(this);
                    getAdInfo().setAdCloseListener(this);
                    expressView = getAdInfo().getExpressAdView();
                }
            }

            this.container.addView(expressView);

            ImageView close = new ImageView(container.getContext());
            // 20dp square icon pinned to the top-right corner, inset 10dp from both edges; it is
            // added after the ad view so it draws on top.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ADJgDisplayUtil.dp2px(20), ADJgDisplayUtil.dp2px(20));
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.topMargin = ADJgDisplayUtil.dp2px(10);
            params.rightMargin = ADJgDisplayUtil.dp2px(10);
            close.setImageResource(R.drawable.adsuyi_baidu_round_icon_close);
            this.container.addView(close, params);
            // The icon is handed to the base class before its own click handler is set.
            registerCloseView(close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callClose();
                }
            });
        }
        return this.container;
    }

    @Override
    public void render(ViewGroup container) {
        if (getAdInfo() != null) {
            getAdInfo().render();
        }
    }

    @Override
    public void adapterBiddingResult(int winResult, ArrayList<Double> winLoseList) {
        ExpressBidAd expressInfo = new ExpressBidAd(getAdInfo());
        // Only a winResult of exactly 10009 updates the ecpm with the win/lose prices; every other
        // code is reported as a loss with that code.
        if (winResult == 10009){
            BidPriceHelper.updateEcpm(expressInfo,winLoseList);
        }else {
            BidPriceHelper.reportLossCode(expressInfo,winResult,winLoseList);
        }
    }

    @Override
    public boolean hasExpired() {
        // Treated as expired when there is no response or the SDK reports the ad unavailable.
        return getAdInfo() != null ? !getAdInfo().isAdAvailable() : true;
    }

    @Override
    public void onDislikeWindowShow() {

    }

    @Override
    public void onDislikeItemClick(String s) {
        // Choosing a dislike item and closing the dislike window both report a close; only opening
        // the window reports nothing.
        callClose();
    }

    @Override
    public void onDislikeWindowClose() {
        callClose();
    }

    @Override
    public void onAdClick() {
        callClick();
    }

    @Override
    public void onAdExposed() {
        callExpose();
    }

    @Override
    public void onAdRenderFail(View view, String s, int i) {
        // The SDK passes (view, message, code), and the base class gets them reordered as (code,
        // message).
        callRenderFailed(i, s);
    }

    @Override
    public void onAdRenderSuccess(View view, float v, float v1) {
        callRenderSuccess();
    }

    @Override
    public void onAdUnionClick() {
        // The ordinary click and the union click both count as a click.
        callClick();
    }

    @Override
    public void onAdClose(ExpressResponse expressResponse) {
        callClose();
    }
}
