/*
 * Loads Baidu feed ads in two forms, self-rendered and express. Each path wraps every response in
 * NativeAdInfo or ExpressAdInfo with its parsed ECPM and reports the whole list. The wrapped list
 * is stored in a field, so a later per-response failure can be matched back to its item by object
 * identity. Release holds no cleanup.
 */
package cn.jiguang.jgssp.adapter.baidu;

import android.content.Context;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADNativeLoader;
import cn.jiguang.jgssp.adapter.baidu.ad.ExpressAdInfo;
import cn.jiguang.jgssp.adapter.baidu.ad.NativeAdInfo;
import cn.jiguang.jgssp.adapter.baidu.helper.DownloadTipHelper;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoader extends ADNativeLoader {


    /**
     * Each successful callback replaces the matching list, so lookups only see the latest load.
     */
    private List<NativeAdInfo> nativeInfos;
    private List<ExpressAdInfo> expressInfos;

    @Override
    public void adapterLoadNativeAd(final Context context, String placementId, final ADExtraData adExtraData) {
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(context, placementId);
        RequestParameters parameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(DownloadTipHelper.getDownloadTipStyle())
                .build();
        baiduNativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                // A null or empty list still reports callSuccess, with an empty list rather than a
                // failure.
                nativeInfos = new ArrayList<>();
                if(list != null && list.size() > 0) {
                    for(int i=0;i<list.size();i++) {
                        // Every item gets the mute flag from the extra data and the loading
                        // context.
                        NativeAdInfo nativeInfo = new NativeAdInfo(list.get(i), adExtraData.isMute(), context);
                        try {
                            // If the level doesn't parse, setEcpm is skipped and the item keeps
                            // its default.
                            nativeInfo.setEcpm(Integer.parseInt(list.get(i).getECPMLevel()));
                        } catch (Exception e) {

                        }
                        nativeInfos.add(nativeInfo);
                    }
                }
                callSuccess(nativeInfos);
            }

            @Override
            public void onNativeFail(int i, String s, NativeResponse nativeResponse) {
                // Only the matching item is marked as a failed render, with -1 "unknown", and
                // Baidu's own code and message are dropped. If nothing matches, for example when
                // no load has arrived yet, the whole load fails with Baidu's code and message.
                NativeAdInfo nativeInfo = findNativeInfo(nativeInfos, nativeResponse);
                if (nativeInfo != null) {
                    nativeInfo.callRenderFailed(-1,"unknown");
                } else {
                    callFailed(i,s);
                }
            }

            @Override
            public void onNoAd(int i, String s, NativeResponse nativeResponse) {
                // No-ad fails the whole load, whatever response is given.
                callFailed(i,s);
            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onVideoDownloadFailed() {

            }

            @Override
            public void onLpClosed() {

            }
        });
    }

    /**
     * Matching is by reference, not equals. Null entries are skipped, and a null or empty list
     * returns null. Example: with items wrapping A and B, passing B returns B's info, but a
     * distinct object equal to B returns null.
     */
    private NativeAdInfo findNativeInfo(List<NativeAdInfo> nativeInfos, NativeResponse nativeResponse) {
        if (nativeInfos != null && nativeInfos.size() > 0) {
            for (int i=0;i<nativeInfos.size();i++) {
                NativeAdInfo nativeInfo = nativeInfos.get(i);
                if (nativeInfo != null && nativeInfo.getAdInfo() != null
                        && nativeInfo.getAdInfo() == nativeResponse) {
                    return nativeInfo;
                }
            }
        }
        return null;
    }

    @Override
    public void adapterLoadExpressAd(final Context context, String placementId, final ADExtraData adExtraData) {
        // The express path mirrors the native one, but ExpressAdInfo gets only the response, with
        // no mute flag or context.
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(context, placementId);
        RequestParameters parameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(DownloadTipHelper.getDownloadTipStyle())
                .build();
        baiduNativeManager.loadExpressAd(parameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                // As on the native path, an empty or null list still ends in callSuccess with an
                // empty list.
                expressInfos = new ArrayList<>();
                if(list != null && list.size() > 0) {
                    for(int i=0;i<list.size();i++) {
                        ExpressAdInfo expressInfo = new ExpressAdInfo(list.get(i));
                        try {
                            // An unparsable level leaves the express item's ECPM at its default.
                            expressInfo.setEcpm(Integer.parseInt(list.get(i).getECPMLevel()));
                        } catch (Exception e) {

                        }
                        expressInfos.add(expressInfo);
                    }
                }
                callSuccess(expressInfos);
            }

            @Override
            public void onNativeFail(int i, String s, ExpressResponse expressResponse) {
                // Marks only the matching express item as failed. A response that doesn't match
                // any item fails the whole load with Baidu's code and message.
                ExpressAdInfo expressInfo = findExpressInfo(expressInfos,expressResponse);
                if (expressInfo != null) {
                    expressInfo.callRenderFailed(-1,"unknown");
                } else {
                    callFailed(i,s);
                }
            }

            @Override
            public void onNoAd(int i, String s, ExpressResponse expressResponse) {
                // No-ad fails the whole express load.
                callFailed(i,s);
            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onVideoDownloadFailed() {

            }

            @Override
            public void onLpClosed() {

            }
        });
    }

    /**
     * Same reference matching as findNativeInfo: a null or empty list, or a response wrapped by no
     * item, gives null.
     */
    private ExpressAdInfo findExpressInfo(List<ExpressAdInfo> expressInfos, ExpressResponse expressResponse) {
        if (expressInfos != null && expressInfos.size() > 0) {
            for (int i=0;i<expressInfos.size();i++) {
                ExpressAdInfo nativeInfo = expressInfos.get(i);
                if (nativeInfo != null && nativeInfo.getAdInfo() != null
                        && nativeInfo.getAdInfo() == expressResponse) {
                    return nativeInfo;
                }
            }
        }
        return null;
    }

    @Override
    public void adapterRelease() {
    }
}
