/*
 * Loads GDT native ads in two forms: adapterLoadExpressAd requests template-rendered
 * NativeExpressADView items, and adapterLoadNativeAd requests NativeUnifiedADData items for
 * self-rendering. Each loaded item is wrapped in a Gdt info bean that carries its eCPM, the whole
 * list goes to callSuccess, and the list is kept in a field. Later per-view callbacks from the
 * express listener are routed back to the right bean through findExpressInfo, which searches that
 * stored list. adapterRelease releases both lists.
 */
package cn.jiguang.jgssp.adapter.gdt;

import android.content.Context;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.bean.ADNativeExpressInfo;
import cn.jiguang.jgssp.ad.adapter.loader.ADNativeLoader;
import cn.jiguang.jgssp.adapter.gdt.bean.GdtNativeExpressInfo;
import cn.jiguang.jgssp.adapter.gdt.bean.GdtNativeAdInfo;
import cn.jiguang.jgssp.util.ADJgAdUtil;
import cn.jiguang.jgssp.util.ADJgDisplayUtil;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * 原生信息流广告适配器
 */
public class NativeAdLoader extends ADNativeLoader {

    private NativeExpressAD expressAd;

    /**
     * mute and adCount are shared by both load paths and are overwritten on each call that has
     * extraData.
     */
    private boolean mute;
    private int adCount;
    /**
     * This list is replaced on every successful express load, and per-view events search only the
     * latest list.
     */
    private List<GdtNativeExpressInfo> expressInfos;
    private List<GdtNativeAdInfo> unifiedInfos;

    @Override
    public void adapterLoadExpressAd(Context context, String posID, ADExtraData extraData) {
        // These defaults are kept unless extraData gives a positive size, which is handed to the
        // SDK in dp. For example, a width of 0 leaves width at -1, while a height of 300 px
        // replaces -2.
        int width = ADSize.FULL_WIDTH;
        int height = ADSize.AUTO_HEIGHT;
        if (extraData != null) {
            if (extraData.getAdWidth() > 0) {
                width = ADJgDisplayUtil.px2dp(extraData.getAdWidth());
            }
            if (extraData.getAdHeight() > 0) {
                height = ADJgDisplayUtil.px2dp(extraData.getAdHeight());
            }
            mute = extraData.isMute();
            adCount = extraData.getAdCount();
        }
        expressAd = new NativeExpressAD(context, new ADSize(width, height), posID, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                // A new list is built even when adList is null or empty, so callSuccess then
                // receives an empty list rather than null.
                expressInfos = new ArrayList<>();
                if (null != adList && adList.size() > 0) {
                    for (int i = 0; i < adList.size(); i++) {
                        GdtNativeExpressInfo expressInfo = new GdtNativeExpressInfo(adList.get(i));
                        expressInfo.setEcpm(adList.get(i).getECPM());
                        expressInfos.add(expressInfo);
                    }
                }
                callSuccess(expressInfos);
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                // The callback carries no failure details, only the view, so the render failure is
                // reported with -1 and "unknown".
                ADNativeExpressInfo expressInfo = findExpressInfo(expressInfos, nativeExpressADView);
                if (null != expressInfo) {
                    expressInfo.callRenderFailed(-1, "unknown");
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                ADNativeExpressInfo expressInfo = findExpressInfo(expressInfos, nativeExpressADView);
                if (null != expressInfo) {
                    expressInfo.callExpose();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                ADNativeExpressInfo expressInfo = findExpressInfo(expressInfos, nativeExpressADView);
                if (null != expressInfo) {
                    expressInfo.callClick();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                ADNativeExpressInfo expressInfo = findExpressInfo(expressInfos, nativeExpressADView);
                if (null != expressInfo) {
                    expressInfo.callClose();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onNoAD(AdError adError) {
                if (adError != null) {
                    callFailed(adError.getErrorCode(), adError.getErrorMsg());
                }
            }
        });

        // Options are set after the listener is attached and before loadAD, using the mute value
        // read above.
        expressAd.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(mute)
                .build());

        // adCount is the number of ads requested; it keeps its previous value when extraData is
        // null.
        expressAd.loadAD(adCount);
    }

    @Override
    public void adapterLoadNativeAd(Context context, String posID, ADExtraData extraData) {
        if (extraData != null) {
            mute = extraData.isMute();
            adCount = extraData.getAdCount();
        }
        NativeUnifiedAD adView = new NativeUnifiedAD(context, posID, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                unifiedInfos = new ArrayList<>();
                if (null != list && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        // The current mute flag and the base class's mADSSPAd are passed into each
                        // bean when the data arrives.
                        GdtNativeAdInfo unifiedInfo = new GdtNativeAdInfo(list.get(i), mute,mADSSPAd);
                        unifiedInfo.setEcpm(list.get(i).getECPM());
                        unifiedInfos.add(unifiedInfo);
                    }
                }
                callSuccess(unifiedInfos);
            }

            @Override
            public void onNoAD(AdError adError) {
                if (adError != null) {
                    callFailed(adError.getErrorCode(), adError.getErrorMsg());
                }
            }
        });
        // The NativeUnifiedAD is only a local variable; the loaded data lives on in unifiedInfos.
        adView.loadData(adCount);
    }

    @Override
    public void adapterRelease() {
        ADJgAdUtil.releaseList(expressInfos);
        ADJgAdUtil.releaseList(unifiedInfos);
    }

    /**
     * Matches by reference identity, not equals, so only the exact view object the SDK reports is
     * found. Returns null for a null or empty list, for null entries, or when nothing matches.
     */
    private GdtNativeExpressInfo findExpressInfo(List<GdtNativeExpressInfo> expressInfos, NativeExpressADView nativeExpressADView) {
        if (null == expressInfos || expressInfos.size() <= 0) {
            return null;
        }
        for (int i = 0; i < expressInfos.size(); i++) {
            GdtNativeExpressInfo expressInfo = expressInfos.get(i);
            if (null != expressInfo && expressInfo.getAdInfo() != null) {
                if (expressInfo.getAdInfo() == nativeExpressADView) {
                    return expressInfo;
                }
            }
        }
        return null;
    }

}
