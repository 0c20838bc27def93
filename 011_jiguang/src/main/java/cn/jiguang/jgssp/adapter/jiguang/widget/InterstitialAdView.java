/*
 * Custom interstitial view that builds a top-picture template from the given ad info and fills the
 * whole screen with it. The template is configured in a fixed order: show type, then data, then it
 * is added as a match-parent child, then it is sized to the display's pixel width and height.
 * Afterwards the view caches the template's exposure view, click views and close button for the
 * caller.
 */
package cn.jiguang.jgssp.adapter.jiguang.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.adapter.jiguang.data.InterstitialAdInfo;
import cn.jiguang.jgssp.adapter.jiguang.widget.interstitialadview.config.InterstitialConstant;
import cn.jiguang.jgssp.adapter.jiguang.widget.interstitialadview.factory.InterstitialBase;

import java.util.List;

/**
 * 自定义插屏
 */
public class InterstitialAdView extends RelativeLayout {

    private InterstitialAdInfo interstitialAdInfo;
    private DisplayMetrics displayMetrics;
    private ViewGroup exposureView;
    private List<View> clickViewList;
    private ImageView closeView;
    private int maxWidth;

    private ADJgInterstitialAdListener adListener;
    private int contentSize;
    private InterstitialBase interstitialBase;

    /**
     * contentSize is passed unchanged to the template's setShowType.
     */
    public InterstitialAdView(Context context, InterstitialAdInfo interstitialAdInfo, ADJgInterstitialAdListener adListener, int contentSize) {
        super(context);
        this.interstitialAdInfo = interstitialAdInfo;
        this.adListener = adListener;
        this.contentSize = contentSize;
        this.displayMetrics = context.getResources().getDisplayMetrics();
        initView();
    }

    /**
     * With no ad info, or no adapter data, no template is built. The close button and click list
     * then stay null, setCloseClickListener does nothing, and getClickViewList returns null.
     */
    private void initView() {
        if (interstitialAdInfo != null && interstitialAdInfo.getAdapterAdInfo() != null) {
            initInterstitial();
        }
    }

    private void initInterstitial() {
        interstitialBase = InterstitialBase.init(this, InterstitialConstant.TEMPLATE_TOP_PIC, interstitialAdInfo);
        interstitialBase.setShowType(contentSize);
        interstitialBase.setData();
        addView(interstitialBase.getView(), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The size is set only after the view has been added, and it uses the full display
        // metrics, for example 1080 by 2340 pixels, not the measured size of this layout.
        interstitialBase.setSize(displayMetrics.widthPixels, displayMetrics.heightPixels);
        exposureView = interstitialBase.getExposureView();
        clickViewList = interstitialBase.getClickViewList();
        closeView = interstitialBase.getCloseView();
    }

    /**
     * Must be called after construction. It has an effect only if the template supplied a close
     * button.
     */
    public void setCloseClickListener(OnClickListener listener) {
        if (null != this.closeView) {
            this.closeView.setOnClickListener(listener);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * The cached close button and click list are not cleared here. Only the ad info, listener and
     * template are released.
     */
    public void release() {
        this.interstitialAdInfo = null;
        this.adListener = null;
        if (null != this.interstitialBase) {
            this.interstitialBase.release();
            this.interstitialBase = null;
        }
    }

    public List<View> getClickViewList() {
        return this.clickViewList;
    }

}
