/*
 * Wraps the first loaded native ad in a native ad info and delivers it, inside a one-element list,
 * to the wrapped native listener. Empty loads and load errors both go through the inherited
 * failure path.
 */
package cn.jiguang.jgssp.adapter.jiguang.listener;

import cn.jiguang.ads.nativ.api.JNativeAd;
import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.adapter.jiguang.data.NativeAdInfo;
import cn.jiguang.jgssp.util.ADJgAdUtil;
import cn.jiguang.union.ads.base.api.JAdError;

import java.util.ArrayList;
import java.util.List;

public class NativeAdListener extends BaseAdListener<ADJgNativeAdListener>
        implements JiGuangOnNativeAdLoadListener {

    //加载的广告数据
    private List<ADJgNativeAdInfo> nativeAdInfoList;

    public NativeAdListener(String platformId, ADJgNativeAdListener adListener) {
        super(platformId, adListener);
    }

    @Override
    public void onLoaded(List<JNativeAd> ads) {
        // A null or empty list is reported as a failure with code -20110 instead of being
        // delivered as an empty list.
        if (ads == null || ads.size() == 0) {
            onAdFailed(-20110, "返回的广告数据为空");
            return;
        }
        // With no listener nothing is built, so the list stays null and release has nothing to
        // free.
        if (getAdListener() != null) {
            nativeAdInfoList = new ArrayList<>();
            NativeAdInfo nativeAdInfo = new NativeAdInfo(getPlatformPosId());
            nativeAdInfo.setAdapterAdInfo(ads.get(0));
            nativeAdInfo.setAdListener(getAdListener());
            nativeAdInfoList.add(nativeAdInfo);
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
        // Hands the list to the util release helper, then drops the reference.
        ADJgAdUtil.releaseList(nativeAdInfoList);
        nativeAdInfoList = null;
    }

}
