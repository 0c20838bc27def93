/*
 * Loads Tianmu native ads in either express (template) or self-render form and wraps each returned
 * ad in an adapter that carries its bid price. Each load method creates its own Tianmu request
 * object and listener. The receive callback replaces the matching wrapper list, and later click,
 * close, expose and render-failure callbacks find the wrapper for a Tianmu ad in that list and
 * forward the event to it. Request-level failures go to the loader's own callFailed instead.
 * adapterRelease releases both request objects and each express and self-render wrapper.
 */
package cn.jiguang.jgssp.adapter.tianmu;

import android.content.Context;
import android.os.Handler;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.bean.ADNativeExpressInfo;
import cn.jiguang.jgssp.ad.adapter.bean.ADNativeInfo;
import cn.jiguang.jgssp.ad.adapter.loader.ADNativeLoader;
import cn.jiguang.jgssp.adapter.tianmu.nativead.NativeAdAdapter;
import cn.jiguang.jgssp.adapter.tianmu.nativead.NativeExpressAdapter;

import com.tianmu.ad.NativeAd;
import com.tianmu.ad.NativeExpressAd;
import com.tianmu.ad.bean.NativeAdInfo;
import com.tianmu.ad.bean.NativeExpressAdInfo;
import com.tianmu.ad.entity.AdSize;
import com.tianmu.ad.error.TianmuError;
import com.tianmu.ad.listener.NativeAdListener;
import com.tianmu.ad.listener.NativeExpressAdListener;
import com.tianmu.c.b.b.b;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoader extends ADNativeLoader {

    private NativeAd nativeAd;
    private NativeExpressAd expressAd;
    /**
     * Rebuilt on each express receive callback. Until then it is null, lookups return null and
     * per-ad events are dropped.
     */
    List<NativeExpressAdapter> expressInfos;
    /**
     * The self-render counterpart of expressInfos, rebuilt on each native receive callback and
     * null before the first one.
     */
    List<NativeAdAdapter> nativeInfos;


    /**
     * Matches by reference with ==, not equals, so only the exact info object Tianmu delivered in
     * onAdReceive finds its wrapper. A null or empty list, or wrappers without info, give null.
     */
    private NativeAdAdapter findNativeAd(List<NativeAdAdapter> list, NativeAdInfo ad) {
        if (list == null || list.size() <= 0) return null;
        for (int i = 0; i < list.size(); i++) {
            NativeAdAdapter data = list.get(i);
            if (data != null && data.getAdInfo() != null)
                if (data.getAdInfo() == ad)
                    return data;
        }
        return null;
    }

    /**
     * Same identity lookup as findNativeAd, over express wrappers.
     */
    private NativeExpressAdapter findNativeExpressAd(List<NativeExpressAdapter> list, NativeExpressAdInfo ad) {
        if (list == null || list.size() <= 0) return null;
        for (int i = 0; i < list.size(); i++) {
            NativeExpressAdapter data = list.get(i);
            if (data != null && data.getAdInfo() != null)
                if (data.getAdInfo() == ad)
                    return data;
        }
        return null;
    }

    @Override
    public void adapterLoadExpressAd(Context context, String posId, ADExtraData extraData) {
        // extraData is read without a null check, so callers must pass it. Width and height set
        // the requested template size.
        int width = extraData.getAdWidth();
        int height = extraData.getAdHeight();
        boolean isMute = extraData.isMute();
        int adCount = extraData.getAdCount();
        expressAd = new NativeExpressAd(context, new AdSize(width, height));
        expressAd.setMute(isMute);
        expressAd.setListener(new NativeExpressAdListener() {

            @Override
            public void a(NativeExpressAdInfo adInfo) {
                // An event for an ad not in the current list, such as one from an earlier receive
                // that has since been replaced, finds nothing and is dropped.
                ADNativeExpressInfo adNativeExpressInfo = findNativeExpressAd(expressInfos, adInfo);
                if (adNativeExpressInfo != null) {
                    adNativeExpressInfo.callClick();
                }
            }

            @Override
            public void b(NativeExpressAdInfo adInfo) {
                ADNativeExpressInfo adNativeExpressInfo = findNativeExpressAd(expressInfos, adInfo);
                if (adNativeExpressInfo != null) {
                    adNativeExpressInfo.callClose();
                }
            }

            @Override
            public void c(NativeExpressAdInfo adInfo) {
                ADNativeExpressInfo adNativeExpressInfo = findNativeExpressAd(expressInfos, adInfo);
                if (adNativeExpressInfo != null) {
                    adNativeExpressInfo.callExpose();
                }
            }

            @Override
            public void onRenderFailed(final NativeExpressAdInfo adInfo, final TianmuError tianmuError) {
                // The report is posted to a Handler built on the calling thread's Looper, so it
                // runs after the current callback returns instead of inside it.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (adInfo != null) {
                            ADNativeExpressInfo adNativeExpressInfo = findNativeExpressAd(expressInfos, adInfo);
                            // Both the wrapper and the error must exist. A null error drops the
                            // render-failure report.
                            if (adNativeExpressInfo != null && tianmuError != null) {
                                adNativeExpressInfo.callRenderFailed(tianmuError.getCode(), tianmuError.getError());
                            }
                        }
                    }
                });

            }

            @Override
            public void onAdClick(b adInfo) {
                a((NativeExpressAdInfo) adInfo);
            }

            @Override
            public void onAdClose(b adInfo) {
                b((NativeExpressAdInfo) adInfo);
            }

            @Override
            public void onAdExpose(b adInfo) {
                c((NativeExpressAdInfo) adInfo);
            }

            @Override
            public void onAdFailed(TianmuError tianmuError) {
                if (tianmuError != null) {
                    callFailed(tianmuError.getCode(), tianmuError.getError());
                }
            }

            @Override
            public void onAdReceive(List<NativeExpressAdInfo> list) {
                // A fresh list is created even for a null or empty result, so callSuccess always
                // gets a non-null list, which may be empty. For example, if three ads arrive,
                // three wrappers are added in Tianmu's order, each with its own ad's bid price as
                // ecpm.
                expressInfos = new ArrayList<>();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        NativeExpressAdapter adapter = new NativeExpressAdapter(list.get(i));
                        adapter.setEcpm(list.get(i).getBidPrice());
                        expressInfos.add(adapter);
                    }
                }
                callSuccess(expressInfos);
            }
        });
        // Mute is set again with the same value after the listener is attached, and then adCount
        // ads are requested for posId.
        expressAd.setMute(isMute);
        expressAd.loadAd(posId, adCount);
    }

    @Override
    public void adapterLoadNativeAd(Context context, String posId, ADExtraData extraData) {
        // extraData must not be null here either; only mute and ad count are read for self-render
        // ads.
        boolean isMute = extraData.isMute();
        int adCount = extraData.getAdCount();
        nativeAd = new NativeAd(context);
        nativeAd.setMute(isMute);
        nativeAd.setListener(new NativeAdListener() {

            @Override
            public void a(NativeAdInfo adInfo) {
                // Self-render events resolve their wrapper the same way as express events, by
                // identity in the current nativeInfos.
                ADNativeInfo findAd = findNativeAd(nativeInfos, adInfo);
                if (findAd != null) {
                    findAd.callClick();
                }
            }

            @Override
            public void b(NativeAdInfo adInfo) {
                ADNativeInfo findAd = findNativeAd(nativeInfos, adInfo);
                if (findAd != null) {
                    findAd.callClose();
                }
            }

            @Override
            public void c(NativeAdInfo adInfo) {
                ADNativeInfo findAd = findNativeAd(nativeInfos, adInfo);
                if (findAd != null) {
                    findAd.callExpose();
                }
            }

            @Override
            public void onRenderFailed(final NativeAdInfo adInfo, final TianmuError tianmuError) {
                // As in the express branch, the render-failure report is posted to the current
                // thread's Looper and dropped if the ad, wrapper or error is missing.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (adInfo != null) {
                            ADNativeInfo findAd = findNativeAd(nativeInfos, adInfo);
                            if (findAd != null && tianmuError != null) {
                                findAd.callRenderFailed(tianmuError.getCode(), tianmuError.getError());
                            }
                        }
                    }
                });
            }

            @Override
            public void onAdClick(b adInfo) {
                a((NativeAdInfo) adInfo);
            }

            @Override
            public void onAdClose(b adInfo) {
                b((NativeAdInfo) adInfo);
            }

            @Override
            public void onAdExpose(b adInfo) {
                c((NativeAdInfo) adInfo);
            }

            @Override
            public void onAdFailed(TianmuError tianmuError) {
                if (tianmuError != null) {
                    callFailed(tianmuError.getCode(), tianmuError.getError());
                }
            }

            @Override
            public void onAdReceive(List<NativeAdInfo> list) {
                // The list is replaced, not appended to, so events for ads from an earlier load no
                // longer resolve to a wrapper.
                nativeInfos = new ArrayList<>();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        NativeAdAdapter adapter = new NativeAdAdapter(list.get(i));
                        adapter.setEcpm(list.get(i).getBidPrice());
                        nativeInfos.add(adapter);
                    }
                }
                callSuccess(nativeInfos);
            }

        });
        nativeAd.setMute(isMute);
        nativeAd.loadAd(posId, adCount);
    }


    @Override
    public void adapterRelease() {
        // Either request object may be null if only one of the load methods was used, so each one
        // is checked on its own.
        if (nativeAd != null) {
            nativeAd.release();
        }
        if (expressAd != null) {
            expressAd.release();
        }
        // Each express and self-render wrapper is released one at a time. A null or empty list
        // skips the loop.
        if (expressInfos != null && expressInfos.size() > 0) {
            for (int i = 0; i < expressInfos.size(); i++) {
                expressInfos.get(i).release();
            }
        }
        if (nativeInfos != null && nativeInfos.size() > 0) {
            for (int i = 0; i < nativeInfos.size(); i++) {
                nativeInfos.get(i).release();
            }
        }
    }

}
