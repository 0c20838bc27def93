/*
 * Base for interstitial ad templates: it holds the container, its context, the ad data and the
 * widget fields that a subclass fills. The constructor stores the container and the ad, then calls
 * initView before setConfigView, so the layout and widgets exist before any listener is attached
 * to them. setData, called later, pushes the ad's image and text into those widgets. Callers use
 * getView, getClickViewList, getExposureView and getCloseView to place the ad and track it.
 */
package cn.jiguang.jgssp.adapter.jiguang.widget.interstitialadview.factory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.adapter.jiguang.data.InterstitialAdInfo;

import java.util.List;

public abstract class InterstitialBase {
    protected ViewGroup container;
    protected Context context;
    protected ViewGroup view;
    protected RelativeLayout interstitialContainer;
    protected InterstitialAdInfo nativeAd;
    protected int showType;
    /**
     * 视图相关
     */
    protected ViewGroup interstitialFlClick;

    protected ImageView interstitialIvPic;
    protected TextView interstitialTvTitle;
    protected TextView interstitialTvDesc;
    protected ImageView interstitialIvAdTarget;
    protected ImageView interstitialIvClose;

    public static InterstitialBase init(ViewGroup container, int tempType, InterstitialAdInfo nativeAd) {
        // 所有模板类型均使用上图下文样式
        return new InterstitialTopPicView(container, nativeAd);
    }

    public abstract void initView();

    public abstract View getView();

    public abstract void setConfigView();

    public void setSize(int width, int height) {

    }

    public abstract ImageView getCloseView();

    public abstract List<View> getClickViewList();

    public abstract ViewGroup getExposureView();

    /**
     * Each step is skipped when nativeAd is null, so a view built without ad data keeps its layout
     * defaults.
     */
    public void setData() {
        if (nativeAd != null && interstitialIvPic != null) {
            ADJgSdk.getInstance().getImageLoader().loadImage(interstitialIvPic.getContext(), nativeAd.getImageUrl(), interstitialIvPic);
        }
        if (nativeAd != null && interstitialTvTitle != null) {
            interstitialTvDesc.setText(nativeAd.getTitle());
        }
        if (nativeAd != null && interstitialTvDesc != null) {
            interstitialTvTitle.setText(nativeAd.getContent());
        }
    }

    public InterstitialBase(ViewGroup container, InterstitialAdInfo nativeAd) {
        this.container = container;
        this.nativeAd = nativeAd;
        // context is read before initView, which needs it to get the inflater.
        context = container.getContext();
        initView();
        setConfigView();
    }

    public void release() {

    }

    public void setShowType(int type) {
        this.showType = type;
    }
}
