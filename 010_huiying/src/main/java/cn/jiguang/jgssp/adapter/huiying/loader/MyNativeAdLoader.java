/*
 * Loads native ads through the SDK's RecyclerMixAdLoader in one of two modes chosen by the
 * position's render type: template rendering through HuiyingNativeMixListener or self rendering
 * through HuiyingNativeAdListener. loadAd, or init followed by bid, stores the ad, params and
 * listener, and tryLoad checks them before choosing a mode. After a bid has built a listener, the
 * next load only re-dispatches the received ad. release frees whichever listener exists and the
 * shared recyclerLoader.
 */
package cn.jiguang.jgssp.adapter.huiying.loader;

import cn.haorui.sdk.core.ad.recycler.RecyclerMixAdLoader;
import cn.jiguang.jgssp.ad.ADJgNativeAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.api.annotation.RenderTypeParam;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.entity.ADJgAdSize;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.adapter.huiying.listener.HuiyingNativeAdListener;
import cn.jiguang.jgssp.adapter.huiying.listener.HuiyingNativeMixListener;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;
import cn.jiguang.jgssp.bid.ADSuyiBidParams;
import cn.jiguang.jgssp.bid.manager.ADSuyiBidManager;
import cn.jiguang.jgssp.util.ADJgAdUtil;

/**
 * 加载
 **/
public class MyNativeAdLoader implements ADSuyiAdapterLoader<ADJgNativeAd, ADJgNativeAdListener>, ADSuyiBidManager {

    private HuiyingNativeMixListener templateListener;
    private HuiyingNativeAdListener selfRenderListener;

    private ADJgNativeAdListener listener;
    private ADJgNativeAd ad;
    private ADSuyiAdapterParams adapterParams;
    /**
     * Shared by both render modes and holds whichever loader was built last.
     */
    private RecyclerMixAdLoader recyclerLoader;
    private ADSuyiBidAdapterCallback bidCallback;

    private void tryLoad() {
        if (ADJgAdUtil.isReleased(ad)) {
            return;
        }
        if (adapterParams != null && adapterParams.getPlatform() != null
                && adapterParams.getPlatformPosId() != null && listener != null) {
            ADSuyiPlatformPosId platformPosId = adapterParams.getPlatformPosId();
            // Render type 1 selects template rendering and 2 selects self rendering; any other
            // value loads nothing and reports nothing to the listener.
            if (RenderTypeParam.RENDER_TYPE_NATIVE_EXPRESS == platformPosId.getRenderType()) {
                //模板渲染
                loadNativeTemplate(ad, platformPosId, adapterParams.getCount(), listener);
            } else if (RenderTypeParam.RENDER_TYPE_NATIVE == platformPosId.getRenderType()) {
                //自渲染
                loadNativeSelfRender(ad, platformPosId, adapterParams.getCount(), listener);
            }
        }
    }


    private void loadNativeTemplate(ADJgNativeAd ad, ADSuyiPlatformPosId platformPosId, int count, ADJgNativeAdListener listener) {
        if (bidCallback != null && templateListener != null) {
            templateListener.dispatchAdReceive();
            return;
        }
        // 容器默认宽度：与屏幕等宽
        int width = ad.getActivity().getResources().getDisplayMetrics().widthPixels;
        // 容器默认高度：动态高度
        int height = 0;
        // A positive width or height from the local extra params replaces the default. For
        // example, with a 1080-pixel-wide screen and an ad size of 600 by 0, the loader gets 600
        // by 0, and the 0 keeps the height dynamic.
        ADJgExtraParams extraParams = ad.getLocalExtraParams();
        if (extraParams != null && extraParams.getAdSize() != null) {
            ADJgAdSize size = extraParams.getAdSize();
            if (size.getWidth() > 0) {
                width = size.getWidth();
            }
            if (size.getHeight() > 0) {
                height = size.getHeight();
            }
        }

        templateListener = new HuiyingNativeMixListener(platformPosId.getPlatformPosId(), listener, bidCallback);
        // The third argument fixes the request at 1 ad.
        recyclerLoader = new RecyclerMixAdLoader(this.ad.getActivity(), platformPosId.getPlatformPosId(), 1, templateListener);
        recyclerLoader.setAdSize(width, height);
        recyclerLoader.loadAd();
    }

    private void loadNativeSelfRender(ADJgNativeAd ad, ADSuyiPlatformPosId platformPosId, int count, ADJgNativeAdListener listener) {
        if (bidCallback != null && selfRenderListener != null) {
            selfRenderListener.dispatchAdReceive();
            return;
        }
        // Unlike the template path, no ad size is set here, and the listener also receives the ad
        // object itself.
        selfRenderListener = new HuiyingNativeAdListener(ad, platformPosId.getPlatformPosId(), listener, bidCallback);
        recyclerLoader = new RecyclerMixAdLoader(ad.getActivity(), platformPosId.getPlatformPosId(), 1, selfRenderListener);
        recyclerLoader.loadAd();
    }

    @Override
    public void loadAd(ADJgNativeAd ad, ADSuyiAdapterParams adapterParams, ADJgNativeAdListener listener) {
        this.ad = ad;
        this.adapterParams = adapterParams;
        this.listener = listener;
        tryLoad();
    }

    public void onResumed() {

    }

    public void onPaused() {

    }

    /**
     * Both listeners are released before the loader is destroyed; either may be null, depending on
     * which render mode ran.
     */
    public void release() {
        if (templateListener != null) {
            templateListener.release();
            templateListener = null;
        }
        if (selfRenderListener != null) {
            selfRenderListener.release();
            selfRenderListener = null;
        }
        if (recyclerLoader != null) {
            recyclerLoader.destroy();
            recyclerLoader = null;
        }
    }

    /**
     * The type checks guard the casts, so a mismatched ad or listener leaves the stored field as
     * it was, while adapterParams is always replaced when bid params are given.
     */
    public void init(ADSuyiPlatformPosId platformPosId, String extra, ADSuyiBidParams buildBidParams) {
        if (buildBidParams != null) {
            if (buildBidParams.getSuyiAd() instanceof ADJgNativeAd) {
                ad = (ADJgNativeAd) buildBidParams.getSuyiAd();
            }
            adapterParams = buildBidParams.getAdapterParams();
            if (buildBidParams.getListener() instanceof ADJgNativeAdListener) {
                listener = (ADJgNativeAdListener) buildBidParams.getListener();
            }
        }
    }

    /**
     * The callback is set first so tryLoad hands it to the new listener. A later loadAd then finds
     * both set and takes the re-dispatch path.
     */
    public void bid(ADSuyiBidAdapterCallback callback) {
        this.bidCallback = callback;
        tryLoad();
    }
}
