/*
 * Loads either express or self-rendered native ads through the Octopus NativeAd and wraps each
 * single response in a one-item list for the base loader. The express path hands the requested
 * pixel size, with the NativeAd, to ExpressAdInfo; the native path wraps the
 * bare response in NativeAdInfo. Both paths store into the same nativeAd field, so a later load
 * replaces the earlier object and release destroys only the latest one.
 */
package cn.jiguang.jgssp.adapter.octopus;

import android.content.Context;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.bean.ADNativeExpressInfo;
import cn.jiguang.jgssp.ad.adapter.bean.ADNativeInfo;
import cn.jiguang.jgssp.ad.adapter.loader.ADNativeLoader;
import cn.jiguang.jgssp.adapter.octopus.nativead.ExpressAdInfo;
import cn.jiguang.jgssp.adapter.octopus.nativead.NativeAdInfo;

import com.octopus.ad.NativeAd;
import com.octopus.ad.NativeAdListener;
import com.octopus.ad.NativeAdResponse;

import java.util.ArrayList;

public class NativeAdLoader extends ADNativeLoader {

    private NativeAd nativeAd;

    @Override
    public void adapterLoadExpressAd(Context context, String platformPosId, final ADExtraData extraData) {

        nativeAd = new NativeAd(context, platformPosId, new NativeAdListener() {
            @Override
            public void onAdLoaded(NativeAdResponse response) {

                if (response == null) {
                    return;
                }
                // ExpressAdInfo needs the NativeAd instance, so a callback arriving before
                // assignment is dropped with neither success nor failure reported.
                if (nativeAd == null)  return;

                // These defaults are kept when extraData is null or a dimension is zero or
                // negative.
                int width = -1;
                int height = -2;
                if (extraData != null) {
                    response.setAdWidth(extraData.getAdWidth());

                    if (extraData.getAdWidth() > 0) {
                        width = extraData.getAdWidth();
                    }
                    if (extraData.getAdHeight() > 0) {
                        height = extraData.getAdHeight();
                    }
                }
                ArrayList<ADNativeExpressInfo> expressInfoList = new ArrayList<>();
                ADNativeExpressInfo expressInfo = new ExpressAdInfo(response, width, height,nativeAd);
                expressInfo.setEcpm(response.getPrice());
                expressInfoList.add(expressInfo);
                callSuccess(expressInfoList);
            }

            @Override
            public void onAdFailed(int i) {
                callFailed(i, "没有广告填充，详情请查询错误码");
            }
        });
        nativeAd.openAdInNativeBrowser(true);
        nativeAd.loadAd();
    }

    @Override
    public void adapterLoadNativeAd(Context context, String platformPosId, ADExtraData extraData) {

        nativeAd = new NativeAd(context, platformPosId, new NativeAdListener() {
            @Override
            public void onAdLoaded(NativeAdResponse response) {

                if (response == null) {
                    return;
                }
                // Unlike the express path, this path sets no width on the response and passes no
                // size on.
                ArrayList<ADNativeInfo> nativeInfoList = new ArrayList<>();
                ADNativeInfo nativeInfo = new NativeAdInfo(response);
                nativeInfo.setEcpm(response.getPrice());
                nativeInfoList.add(nativeInfo);
                callSuccess(nativeInfoList);
            }

            @Override
            public void onAdFailed(int i) {
                callFailed(i, "没有广告填充，详情请查询错误码");
            }
        });
        nativeAd.openAdInNativeBrowser(true);
        nativeAd.loadAd();
    }

    @Override
    public void adapterRelease() {
        if (nativeAd == null) return;

        nativeAd.destroy();
    }

}
