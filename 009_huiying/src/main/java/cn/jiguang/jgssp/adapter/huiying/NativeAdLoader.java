/*
 * Wraps the cn.haorui RecyclerMixAdLoader for both express and self-rendered native ads. Each load
 * method builds its own listener. That listener turns the SDK's RecyclerAdData list into
 * NativeExpressAd or NativeAd wrappers, gives each wrapper a price when its ecpm parses, and hands
 * the whole list to the ADNativeLoader base. Later exposure, close and render-failure events carry
 * no ad reference, so they go to the first wrapper of the matching list. Both load paths store
 * their loader in the same mixAdLoader field, so a second load replaces the first reference.
 */
package cn.jiguang.jgssp.adapter.huiying;

import android.content.Context;

import cn.haorui.sdk.core.ad.recycler.RecyclerAdData;
import cn.haorui.sdk.core.ad.recycler.RecyclerMixAdListener;
import cn.haorui.sdk.core.ad.recycler.RecyclerMixAdLoader;
import cn.haorui.sdk.core.loader.AdPlatformError;
import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADNativeLoader;
import cn.jiguang.jgssp.adapter.huiying.ad.NativeExpressAd;
import cn.jiguang.jgssp.adapter.huiying.ad.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoader extends ADNativeLoader {
    private RecyclerMixAdLoader mixAdLoader;
    /**
     * Starts empty, so events that arrive before the ready callback find no wrapper and are
     * dropped. A new list replaces it on every ready callback.
     */
    private List<NativeExpressAd> expressAdList = new ArrayList<>();
    private List<NativeAd> nativeAdList = new ArrayList<>();

    @Override
    public void adapterLoadExpressAd(Context context, String adid, ADExtraData ext) {
        // The size is read from ext before the request and applied with setAdSize before loadAd,
        // so ext must not be null here.
        int width = ext.getAdWidth();
        int height = ext.getAdHeight();
        mixAdLoader = new RecyclerMixAdLoader(context, adid, 1, new RecyclerMixAdListener() {
            public void handleAdLoaded(List<RecyclerAdData> list) {
            }

            public void handleAdReady(List<RecyclerAdData> list) {
                // A fresh list is made each time so that an earlier result is not mixed into this
                // one.
                expressAdList = new ArrayList<>();
                if (null != list && list.size() > 0) {
                    for (int index = 0; index < list.size(); index++) {
                        NativeExpressAd expressAd = new NativeExpressAd(list.get(index));
                        try {
                            // A missing or non-integer ecpm leaves the wrapper's price unset, but
                            // the ad is still delivered.
                            expressAd.setEcpm(Integer.parseInt(list.get(index).getData().getEcpm()));
                        } catch (Exception ignored) {
                        }
                        expressAdList.add(expressAd);
                    }
                }
                // Success is reported even for a null or empty SDK list, in which case the list
                // passed on is empty.
                callSuccess(expressAdList);
            }

            @Override
            public void onAdError() {
                callFailed(-1, "无广告填充");
            }

            @Override
            public void onAdExposure() {
                if (expressAdList != null && expressAdList.size() > 0) {
                    // Only the first wrapper receives the event. When several ads are loaded, the
                    // others get none.
                    expressAdList.get(0).callExpose();
                }
            }

            @Override
            public void onAdClosed() {
                if (expressAdList != null && expressAdList.size() > 0) {
                    expressAdList.get(0).callClose();
                }
            }

            @Override
            public void onAdPlatformError(AdPlatformError adPlatformError) {

            }

            @Override
            public void onAdRenderFail(String s, int i) {
                if (expressAdList != null && expressAdList.size() > 0) {
                    // The SDK gives the message first, so the arguments are swapped to code then
                    // message for the wrapper.
                    expressAdList.get(0).callRenderFailed(i, s);
                }
            }

            @Override
            public void onAdReady(Object o) {
                handleAdReady((List<RecyclerAdData>) o);
            }

            @Override
            public void onAdLoaded(Object o) {
                handleAdLoaded((List<RecyclerAdData>) o);
            }
        });
        mixAdLoader.setAdSize(width, height);
        mixAdLoader.loadAd();
    }

    @Override
    public void adapterLoadNativeAd(Context context, String adid, ADExtraData ext) {
        // Unlike the express path, no ad size is set before loading.
        mixAdLoader = new RecyclerMixAdLoader(context, adid, 1, new RecyclerMixAdListener() {
            public void handleAdLoaded(List<RecyclerAdData> list) {
            }

            public void handleAdReady(List<RecyclerAdData> list) {
                nativeAdList = new ArrayList<>();
                if (null != list && list.size() > 0) {
                    for (int index = 0; index < list.size(); index++) {
                        NativeAd nativeAd = new NativeAd(list.get(index));
                        try {
                            nativeAd.setEcpm(Integer.parseInt(list.get(index).getData().getEcpm()));
                        } catch (Exception ignored) {
                        }
                        nativeAdList.add(nativeAd);
                    }
                }
                // As in the express path, a null or empty SDK list still reports success, with an
                // empty list.
                callSuccess(nativeAdList);
            }

            @Override
            public void onAdError() {
                callFailed(-1, "无广告填充");
            }

            @Override
            public void onAdExposure() {
                if (nativeAdList != null && nativeAdList.size() > 0) {
                    nativeAdList.get(0).callExpose();
                }
            }

            @Override
            public void onAdClosed() {
                if (nativeAdList != null && nativeAdList.size() > 0) {
                    nativeAdList.get(0).callClose();
                }
            }

            @Override
            public void onAdPlatformError(AdPlatformError adPlatformError) {

            }

            @Override
            public void onAdRenderFail(String s, int i) {
                if (nativeAdList != null && nativeAdList.size() > 0) {
                    nativeAdList.get(0).callRenderFailed(i, s);
                }
            }

            @Override
            public void onAdReady(Object o) {
                handleAdReady((List<RecyclerAdData>) o);
            }

            @Override
            public void onAdLoaded(Object o) {
                handleAdLoaded((List<RecyclerAdData>) o);
            }
        });
        mixAdLoader.loadAd();
    }

    public void adapterRelease() {
    }
}
