/*
 * Holds one native ad from the ad SDK and shows it as a small floating picture with a close
 * button. showSuspendView clears the given container, builds a SuspendView of the requested size,
 * loads the ad image into it and adds it to the container. It then registers the close button and
 * the view itself with the ad. Price, availability and release calls go straight to the same ad
 * object.
 */
package cn.jiguang.jgssp.adapter.tianmu.nativead;

import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.adapter.tianmu.suspend.SuspendView;
import cn.jiguang.jgssp.util.ADJgViewUtil;

import com.tianmu.ad.bean.NativeAdInfo;

public class NativeAdWrapper {

    private NativeAdInfo adInfo;

    public NativeAdWrapper(NativeAdInfo nativeAd) {
        this.adInfo = nativeAd;
    }

    public NativeAdInfo getAdInfo() {
        return adInfo;
    }

    /**
     * 获取bid price
     */
    public int getBidPrice() {
        if (adInfo != null)
            return adInfo.getBidPrice();
        // Without an ad, the bid price is reported as 0.
        return 0;
    }

    public void showSuspendView(ViewGroup container, int width, int height) {
        // A null ad or container makes the call a no-op, and the container is left as it was.
        if (adInfo == null || container == null)
            return;
        // Any views already in the container are removed first, so only this floating view remains
        // in it.
        container.removeAllViews();
        final SuspendView suspendView = new SuspendView(container.getContext(), width, height);
        suspendView.loadImage(adInfo.getImageUrl());
        ADJgViewUtil.addAdViewToAdContainer(container, suspendView);
        // Registration happens after the view is in the container. The suspend view is passed both
        // as the container and as the only click view.
        adInfo.registerCloseView(suspendView.getCloseView());
        adInfo.registerView(suspendView, suspendView);
    }

    /**
     * 广告是否可用
     */
    public boolean isAvailable() {
        if (adInfo != null)
            return adInfo.isAvailable();
        return false;
    }

    /**
     * 释放广告资源
     */
    public void release() {
        if (adInfo != null)
            adInfo.release();
    }
}
