/*
 * Loads one BeiZi template native ad and hands it to the ADNativeLoader pipeline.
 * adapterLoadExpressAd converts requested pixel sizes to dp and reads an optional templateType
 * from the extra map. It then creates a NativeAd with a 5000 ms timeout and starts the load. The
 * listener wraps the loaded view in NativeExpressAdInfo and keeps it in expressAdInfo. Later show,
 * close and click events go to that same object, so they are dropped once release has cleared it.
 */
package cn.jiguang.jgssp.adapter.beizi;

import android.content.Context;
import android.view.View;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.bean.ADNativeExpressInfo;
import cn.jiguang.jgssp.ad.adapter.loader.ADNativeLoader;
import cn.jiguang.jgssp.adapter.beizi.bean.NativeExpressAdInfo;
import cn.jiguang.jgssp.adapter.beizi.bidding.SizeUtil;

import com.beizi.fusion.NativeAd;
import com.beizi.fusion.NativeAdListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NativeAdLoader extends ADNativeLoader {

    /**
     * Set only when a load delivers a non-null view; the listener's event callbacks read it.
     */
    private NativeExpressAdInfo expressAdInfo;
    private NativeAd nativeAd;

    @Override
    public void adapterLoadExpressAd(Context context, String posId, ADExtraData adExtraData) {
        // Width falls back to SizeUtil's screen width and height to 0 unless the extra data gives
        // a positive pixel size, which is converted to dp first.
        int width = (int) SizeUtil.getScreenWidth(context);
        int height = 0;
        if (adExtraData.getAdWidth() > 0) {
            width = SizeUtil.px2dp(context, adExtraData.getAdWidth());
        }
        if (adExtraData.getAdHeight() > 0) {
            height = SizeUtil.px2dp(context, adExtraData.getAdHeight());
        }
        int templateType = 1;
        // templateType defaults to 1; a value that is not an Integer (a Long, a String, or null
        // when unboxed) throws, the exception is printed, and 1 is kept.
        try {
            Map<String, Object> extra = adExtraData.getExtraMap();
            if (extra != null && extra.containsKey("templateType")) {
                templateType = (int) extra.get("templateType");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        nativeAd = new NativeAd(context, posId, new NativeAdListener() {


            @Override
            public void onAdFailed(int errorCode) {
                callFailed(errorCode, "没有广告填充，详情请查询错误码");
            }

            @Override
            public void onAdLoaded(View view) {
                List<ADNativeExpressInfo> adBeans = new ArrayList<>();
                // A null view still triggers callSuccess, but with an empty list.
                if (view != null) {
                    expressAdInfo = new NativeExpressAdInfo(view, nativeAd);
                    // The BeiZi ECPM is copied onto the info so the mediation layer can compare
                    // prices.
                    expressAdInfo.setEcpm(nativeAd.getECPM());
                    adBeans.add(expressAdInfo);
                }

                callSuccess(adBeans);
            }

            @Override
            public void onAdShown() {
                if (expressAdInfo != null) {
                    expressAdInfo.callExpose();
                }
            }

            @Override
            public void onAdClosed() {
                if (expressAdInfo != null) {
                    expressAdInfo.callClose();
                }
            }

            // Both close overloads behave the same, so either BeiZi callback closes the ad.
            @Override
            public void onAdClosed(View nativeView) {
                if (expressAdInfo != null) {
                    expressAdInfo.callClose();
                }
            }

            @Override
            public void onAdClick() {
                if (expressAdInfo != null) {
                    expressAdInfo.callClick();
                }
            }

        }, 5000l, templateType);
        nativeAd.loadAd(width, height);
    }

    @Override
    public void release() {
        // Only expressAdInfo is cleared; nativeAd is kept, and events arriving after release are
        // ignored.
        super.release();
        expressAdInfo = null;
    }
}
