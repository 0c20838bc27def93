/*
 * Loads native ads through the native ad API in one of two modes, chosen by the position's render
 * type: template-rendered ads arrive as ready views, and self-rendered ads arrive as ad data.
 * loadAd checks its inputs and returns silently if one is missing, then hands off to
 * loadNativeExpressAd or loadNativeAd. Each of these creates its own adapter listener wrapping the
 * host listener, keeps it in a field, and starts an asynchronous load whose callbacks forward to
 * that field. release() releases and clears both fields, after which late callbacks are dropped.
 */
package cn.jiguang.jgssp.adapter.jiguang.loader;

import android.view.ViewGroup;

import cn.jiguang.ads.nativ.api.JNativeAd;
import cn.jiguang.ads.nativ.api.JNativeAdApi;
import cn.jiguang.ads.nativ.api.JNativeAdSlot;
import cn.jiguang.ads.nativ.business.widget.JNativeExpressAdView;
import cn.jiguang.ads.nativ.callback.OnNativeAdLoadListener;
import cn.jiguang.ads.nativ.callback.OnNativeExpressAdLoadListener;
import cn.jiguang.jgssp.ad.ADJgNativeAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.api.annotation.RenderTypeParam;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.entity.ADJgAdSize;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.adapter.jiguang.listener.NativeAdListener;
import cn.jiguang.jgssp.adapter.jiguang.listener.NativeExpressAdListener;
import cn.jiguang.jgssp.util.ADJgAdUtil;
import cn.jiguang.union.ads.base.api.JAdError;

import java.util.List;

/**
 * 原生广告
 */
public class NativeAdLoader implements ADSuyiAdapterLoader<ADJgNativeAd, ADJgNativeAdListener> {
    /**
     * Set only by the template path, and given the width and height the returned views should
     * take.
     */
    private NativeExpressAdListener nativeExpressAdListener;
    /**
     * Set only by the self-render path; release() copes with either field being null.
     */
    private NativeAdListener nativeAdListener;

    private void loadNativeExpressAd(ADJgNativeAd jgNativeAd, ADSuyiPlatformPosId adSuyiPlatformPosId, ADJgNativeAdListener nativeAdListener) {
        // Defaults to filling the parent's width and wrapping the content's height. A host size
        // overrides each dimension only when it is positive; for example, a size of 0 by 300 gives
        // MATCH_PARENT width and a height of 300.
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ADJgExtraParams localExtraParams = jgNativeAd.getLocalExtraParams();
        if (localExtraParams != null && localExtraParams.getAdSize() != null) {
            ADJgAdSize jgAdSize = localExtraParams.getAdSize();
            if (jgAdSize.getWidth() > 0) {
                width = jgAdSize.getWidth();
            }

            if (jgAdSize.getHeight() > 0) {
                height = jgAdSize.getHeight();
            }
        }

        this.nativeExpressAdListener = new NativeExpressAdListener(adSuyiPlatformPosId.getPlatformPosId(), nativeAdListener, width, height);
        // Uses the same position and builder values as the self-render slot except for the render
        // value, and, unlike the interstitial slot, sets no ad count.
        JNativeAdSlot slot = new JNativeAdSlot.Builder()
                .setLoader(1)
                .setRender(0)
                .setAdStyle(6)
                .setAdPosition(adSuyiPlatformPosId.getPlatformPosId())
                .build();
        // The callback reads the field when it fires, so a result that arrives after release() is
        // not forwarded.
        JNativeAdApi.loadNativeExpressAd(jgNativeAd.getActivity(), slot, new OnNativeExpressAdLoadListener() {

            @Override
            public void onError(JAdError jAdError) {
                if (NativeAdLoader.this.nativeExpressAdListener != null) {
                    NativeAdLoader.this.nativeExpressAdListener.onError(jAdError);
                }
            }

            @Override
            public void onLoaded(List<JNativeExpressAdView> nativeAdViewList) {
                if (NativeAdLoader.this.nativeExpressAdListener != null) {
                    NativeAdLoader.this.nativeExpressAdListener.onLoaded(nativeAdViewList);
                }
            }
        });
    }


    private void loadNativeAd(ADJgNativeAd jgNativeAd, ADSuyiPlatformPosId adSuyiPlatformPosId, ADJgNativeAdListener nativeAdListener) {
        // Created before the load starts, so the field is already set when the callbacks read it.
        this.nativeAdListener = new NativeAdListener(adSuyiPlatformPosId.getPlatformPosId(), nativeAdListener);

        JNativeAdSlot slot = new JNativeAdSlot.Builder()
                .setLoader(1)
                .setRender(1)
                .setAdStyle(6)
                .setAdPosition(adSuyiPlatformPosId.getPlatformPosId())
                .build();
        JNativeAdApi.loadNativeAd(jgNativeAd.getActivity(), slot, new OnNativeAdLoadListener() {
            @Override
            public void onError(JAdError jAdError) {
                if (NativeAdLoader.this.nativeAdListener != null) {
                    NativeAdLoader.this.nativeAdListener.onError(jAdError);
                }
            }

            @Override
            public void onLoaded(List<JNativeAd> nativeAdList) {
                if (NativeAdLoader.this.nativeAdListener != null) {
                    NativeAdLoader.this.nativeAdListener.onLoaded(nativeAdList);
                }
            }
        });
    }

    @Override
    public void loadAd(ADJgNativeAd jgNativeAd, ADSuyiAdapterParams adapterParams, ADJgNativeAdListener nativeAdListener) {
        // Unlike the interstitial and splash loaders, this one does not check the platform, only
        // the position id and the listener.
        if (ADJgAdUtil.isReleased(jgNativeAd)
                || adapterParams == null
                || adapterParams.getPlatformPosId() == null
                || nativeAdListener == null) {
            return;
        }

        ADSuyiPlatformPosId adSuyiPlatformPosId = adapterParams.getPlatformPosId();
        //渲染类型 1：模板渲染
        //其余：自渲染
        if (RenderTypeParam.RENDER_TYPE_NATIVE_EXPRESS == adSuyiPlatformPosId.getRenderType()) {
            loadNativeExpressAd(jgNativeAd, adSuyiPlatformPosId, nativeAdListener);
        } else {
            loadNativeAd(jgNativeAd, adSuyiPlatformPosId, nativeAdListener);

        }
    }

    @Override
    public void onResumed() {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void release() {
        // Each field is released and nulled separately, because a load sets only the field for the
        // path it took. Nulling them also makes repeated calls do nothing.
        if (nativeExpressAdListener != null) {
            nativeExpressAdListener.release();
            nativeExpressAdListener = null;
        }
        if (nativeAdListener != null) {
            nativeAdListener.release();
            nativeAdListener = null;
        }

    }
}
