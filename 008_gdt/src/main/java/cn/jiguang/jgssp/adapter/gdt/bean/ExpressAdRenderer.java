/*
 * Holds one native express ad view and places it into a caller's layout. The constructor attaches
 * the shared download-confirm listener when enabled. render inserts a new full-size FrameLayout at
 * index 0 of the container, puts the ad view inside it and starts the SDK rendering. isAdValid
 * reports false when no view is held.
 */
package cn.jiguang.jgssp.adapter.gdt.bean;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.jiguang.jgssp.adapter.gdt.download.DownloadConfirmHelper;
import cn.jiguang.jgssp.util.ADJgViewUtil;

import com.qq.e.ads.nativ.NativeExpressADView;

public class ExpressAdRenderer {
    private NativeExpressADView adView;

    public ExpressAdRenderer(NativeExpressADView adView) {
        this.adView = adView;
        if (DownloadConfirmHelper.shouldShowDownloadTip() && null != this.adView) {//增加支持下载信息弹框【广告点击，开始下载前，会弹出信息披露框】
            this.adView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
        }
    }

    public void render(ViewGroup adContainer) {
        // A new wrapper is created on every call, so each call to render adds another layout to
        // the container.
        FrameLayout wrapper = new FrameLayout(adContainer.getContext());
        // Index 0 puts the wrapper first in the container's child order, ahead of any children the
        // container already has.
        adContainer.addView(wrapper, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ADJgViewUtil.addAdViewToAdContainer(wrapper, adView);
        // render needs a non-null adView and a non-null container; unlike isAdValid it has no null
        // check.
        adView.render();
    }

    public NativeExpressADView getAdView() {
        return adView;
    }

    public boolean isAdValid() {
        return getAdView() != null ? getAdView().isValid() : false;
    }


}
