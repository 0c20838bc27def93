/*
 * Builds the single interstitial layout that init returns: a picture above a title and a
 * description, with a separate layout for landscape. initView inflates the layout that matches the
 * current orientation and looks up its widgets. setConfigView then waits for the first draw pass
 * and resizes the picture to 16:9. setData refines the base text filling, so an empty title or
 * description collapses instead of leaving blank space. One click frame serves as both the click
 * target and the exposure view.
 */
package cn.jiguang.jgssp.adapter.jiguang.widget.interstitialadview.factory;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.jgssp.adapter.jiguang.R;
import cn.jiguang.jgssp.adapter.jiguang.data.InterstitialAdInfo;
import cn.jiguang.jgssp.util.ADJgDisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class InterstitialTopPicView extends InterstitialBase {
    public InterstitialTopPicView(ViewGroup container, InterstitialAdInfo nativeAd) {
        super(container, nativeAd);
    }

    @Override
    public void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Orientation is read once, when the view is built, so the inflated layout matches the
        // orientation at that moment.
        if (ADJgDisplayUtil.activityIsLandscape(context)){
           view = (ViewGroup) layoutInflater.inflate(R.layout.adsuyi_jiguang_interstitial_template_style_top_pic_landscape, container, false);
        }else {
            view = (ViewGroup) layoutInflater.inflate(R.layout.adsuyi_jiguang_interstitial_template_style_top_pic, container, false);
        }
        interstitialFlClick = view.findViewById(R.id.adsuyi_jiguang_interstitial_fl_click);
        interstitialContainer = view.findViewById(R.id.adsuyi_jiguang_interstitial_container);
        interstitialIvPic = view.findViewById(R.id.adsuyi_jiguang_interstitial_iv_pic);
        interstitialTvDesc = view.findViewById(R.id.adsuyi_jiguang_interstitial_tv_desc);
        interstitialTvTitle = view.findViewById(R.id.adsuyi_jiguang_interstitial_tv_title);
        interstitialIvClose = view.findViewById(R.id.adsuyi_jiguang_interstitial_iv_close);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void setConfigView() {
        // The picture's size is only known after layout, so the resize waits for its first
        // pre-draw pass.
        interstitialIvPic.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewTreeObserver viewTreeObserver = interstitialIvPic.getViewTreeObserver();
                // If the observer is no longer alive, nothing is changed and drawing goes ahead.
                if (!viewTreeObserver.isAlive()) {
                    return true;
                }
                // The listener removes itself first, so the layout change it triggers does not run
                // it a second time.
                viewTreeObserver.removeOnPreDrawListener(this);
                if (ADJgDisplayUtil.activityIsLandscape(context)){
                    int tempHeight = interstitialIvPic.getHeight();
                    ViewGroup.LayoutParams params = interstitialIvPic.getLayoutParams();
                    //横屏时按16:9由高度计算宽度
                    params.width = tempHeight *16/9;
                    // For example, a 360-pixel height sets a 640-pixel width; integer division
                    // drops any fraction.
                    interstitialIvPic.setLayoutParams(params);
                }else {
                    int tempWidth = interstitialIvPic.getWidth();
                    ViewGroup.LayoutParams params = interstitialIvPic.getLayoutParams();
                    //竖屏时按16:9由宽度计算高度
                    params.height = (tempWidth * 9) / 16;
                    // For example, a 1000-pixel width gives 9000 / 16 = 562 pixels of height, with
                    // the half pixel truncated.
                    interstitialIvPic.setLayoutParams(params);
                }
                // Returning true lets the current frame draw; setLayoutParams has already
                // requested a new layout with the changed size.
                return true;
            }
        });


    }

    @Override
    public ImageView getCloseView() {
        return interstitialIvClose;
    }

    @Override
    public List<View> getClickViewList() {
        List<View> views = new ArrayList<>();
        // Only the click frame is registered, and getExposureView returns the same frame, so
        // clicks and exposure are measured on one area.
        views.add(interstitialFlClick);
        return views;
    }

    @Override
    public void setData() {
        super.setData();
        if (nativeAd != null && interstitialTvTitle != null) {
            // With no title but some content, the content goes into the desc view and the title
            // view is hidden, so the text appears only once; for example, title "" and content
            // "Free trial" leaves one line reading "Free trial".
            if (TextUtils.isEmpty(nativeAd.getTitle()) && !TextUtils.isEmpty(nativeAd.getContent())) {
                interstitialTvDesc.setText(nativeAd.getContent());
                interstitialTvTitle.setVisibility(View.GONE);
            }
        }
        if (nativeAd != null && interstitialTvDesc != null) {
            // An empty content string also collapses the title view, whatever the title holds.
            if (TextUtils.isEmpty(nativeAd.getContent())) {
                interstitialTvTitle.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public ViewGroup getExposureView() {
        return interstitialFlClick;
    }
}
