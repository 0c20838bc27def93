/*
 * Works like the plain native listener but for express ad views. The first loaded view is wrapped
 * into an express ad info, using the width and height given at construction, and handed to the
 * native listener in a one-element list.
 */
package cn.jiguang.jgssp.adapter.jiguang.listener;

import cn.jiguang.ads.nativ.business.widget.JNativeExpressAdView;
import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.adapter.jiguang.data.NativeExpressAdInfo;
import cn.jiguang.union.ads.base.api.JAdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAdListener extends BaseAdListener<ADJgNativeAdListener>
                implements JiGuangOnNativeExpressAdLoadListener{
    //加载的广告数据
    private List<ADJgNativeAdInfo> nativeAdInfoList;
    /**
     * Requested size, fixed at construction and passed unchanged to each express ad info this
     * listener builds.
     */
    private int width;
    private int height;

    public NativeExpressAdListener(String platformId, ADJgNativeAdListener adListener, int width, int height) {
        super(platformId, adListener);
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLoaded(List<JNativeExpressAdView> ads) {
        // A null or empty list is reported as a failure with code -20110, and nothing is built.
        if (ads == null || ads.size() == 0) {
            onAdFailed(-20110, "返回的广告数据为空");
            return;
        }
        if (getAdListener() != null) {
            nativeAdInfoList = new ArrayList<>();
            NativeExpressAdInfo nativeExpressAdInfo = new NativeExpressAdInfo(getPlatformPosId(), width, height);
            nativeExpressAdInfo.setAdapterAdInfo(ads.get(0));
            nativeExpressAdInfo.setAdListener(getAdListener());
            nativeAdInfoList.add(nativeExpressAdInfo);
            getAdListener().onAdReceive(nativeAdInfoList);
        }
    }

    @Override
    public void onError(JAdError error) {
        onAdFailed(error.getCode(), error.getMessage());
    }

    @Override
    public void release() {
        super.release();
        if (nativeAdInfoList != null) {
            // Each non-null ad info is released in turn before the list is dropped. Null entries
            // are skipped.
            for (ADJgNativeAdInfo adInfo : nativeAdInfoList) {
                if (adInfo != null) {
                    adInfo.release();
                }
            }
            nativeAdInfoList = null;
        }
    }
}
