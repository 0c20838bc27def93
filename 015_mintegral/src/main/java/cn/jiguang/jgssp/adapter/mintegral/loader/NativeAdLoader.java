/*
 * Loads Mintegral native ads along one of three paths chosen by loadAd. Template rendering goes
 * through MBNativeAdvancedHandler when the render type is native express. Self-rendered loading
 * goes through MBNativeHandler when there is no bid token, and bid loading through
 * MBBidNativeHandler otherwise. Each path builds its handler, wraps the app's ADJgNativeAdListener
 * in a matching adapter listener, and attaches it before starting the load, so results arrive
 * through that listener rather than a return value. Handlers and listeners are kept in fields so
 * onResumed, onPaused and release can reach them later.
 */
package cn.jiguang.jgssp.adapter.mintegral.loader;

import android.text.TextUtils;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.ADJgNativeAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.api.annotation.RenderTypeParam;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.entity.ADJgAdSize;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.adapter.mintegral.ADSuyiIniter;
import cn.jiguang.jgssp.adapter.mintegral.callback.MintegralNativeListener;
import cn.jiguang.jgssp.adapter.mintegral.callback.NativeAdapterListener;
import cn.jiguang.jgssp.adapter.mintegral.listener.NativeAdvancedListener;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBMultiStateEnum;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBNativeHandler;

import java.util.Map;

public class NativeAdLoader implements ADSuyiAdapterLoader<ADJgNativeAd, ADJgNativeAdListener> {

    /**
     * View group taken from the template handler and given to the template listener; release only
     * drops the reference.
     */
    private ViewGroup adViewGroup;
    private MBNativeAdvancedHandler advancedHandler;// 原生模板渲染
    private NativeAdvancedListener advancedListener;
    private MBNativeHandler nativeHandler;// 原生自渲染
    private MintegralNativeListener nativeListener;
    private MBBidNativeHandler bidHandler;// 竞价原生
    private NativeAdapterListener bidListener;

    /**
     * Validates the caller's local size, fills in a missing height, configures the template
     * handler, and starts a plain or token load.
     */
    private void loadAdvancedAd(ADJgNativeAd adSuyiNativeAd, String posId, ADSuyiPlatformPosId platformPosId, int adNum, ADJgNativeAdListener listener) {
        ADJgExtraParams localExtraParams = adSuyiNativeAd.getLocalExtraParams();
        // Missing extra params or a missing size fail the load through the listener before any
        // handler is built.
        if (localExtraParams == null || localExtraParams.getAdSize() == null) {
            listener.onAdFailed(ADJgError.createErrorDesc("mintegral", platformPosId.getPlatformPosId(), -1, "\u6c47\u91cf\u4fe1\u606f\u6d41\u6a21\u677f\u5e7f\u544a\u9700\u8981\u8bbe\u7f6e\u9884\u671f\u7684size\uff0c\u8bf7\u901a\u8fc7ADSuyiNativeAd\u7684setLocalExtraParams()\u65b9\u6cd5\u8fdb\u884c\u76f8\u5173\u8bbe\u7f6e"));
            return;
        }
        ADJgAdSize adSize = localExtraParams.getAdSize();
        // A width of zero or less also fails, because only the height has a fallback.
        if (adSize.getWidth() <= 0) {
            listener.onAdFailed(ADJgError.createErrorDesc("mintegral", platformPosId.getPlatformPosId(), -1, "\u6c47\u91cf\u4fe1\u606f\u6d41\u6a21\u677f\u5e7f\u544aADSuyiAdSize\u4e2d\u7684\u5bbd\u5ea6\u5fc5\u987b\u5927\u4e8e0"));
            return;
        }
        if (adSize.getHeight() <= 0) {
            // The height defaults to 9/16 of the width using integer math: a width of 320 gives
            // 180, and a width of 100 gives 900 / 16 = 56.
            adSize.setHeight(adSize.getWidth() * 9 /16);
        }
        // The activity, placement id and platform position id identify the template slot.
        advancedHandler = new MBNativeAdvancedHandler(adSuyiNativeAd.getActivity(), platformPosId.getPlacementId(), platformPosId.getPlatformPosId());
        advancedHandler.setCloseButtonState(MBMultiStateEnum.positive);
        if (adSuyiNativeAd.isMute()) {
            advancedHandler.setPlayMuteState(1);
        } else {
            advancedHandler.setPlayMuteState(2);
        }
        advancedHandler.autoLoopPlay(1);
        // The possibly defaulted height goes both to the handler here and to the listener below.
        advancedHandler.setNativeViewSize(adSize.getWidth(), adSize.getHeight());
        adViewGroup = advancedHandler.getAdViewGroup();
        advancedListener = new NativeAdvancedListener(posId, platformPosId.getPlatformPosId(), listener,
                adViewGroup, advancedHandler, adSize.getHeight());
        advancedHandler.setAdListener(advancedListener);
        // Unlike the splash loader, this path checks only whether a token is present, not the
        // position's bid type.
        if (TextUtils.isEmpty(platformPosId.getBidToken())) {//非竞价广告
            advancedHandler.load();
        } else {
            advancedHandler.loadByToken(platformPosId.getBidToken());
        }
    }

    private void loadNativeAd(ADJgNativeAd adSuyiNativeAd, ADSuyiPlatformPosId platformPosId, int adNum, ADJgNativeAdListener listener) {
        // The SDK's property map for this placement carries the requested ad count under ad_num.
        Map<String, Object> nativeProperties = MBNativeHandler.getNativeProperties(platformPosId.getPlacementId(), platformPosId.getPlatformPosId());
        nativeProperties.put("ad_num", adNum);
        nativeHandler = new MBNativeHandler(nativeProperties, adSuyiNativeAd.getActivity());
        nativeListener = new MintegralNativeListener(adSuyiNativeAd.isMute(), nativeHandler, platformPosId.getPlatformPosId(), listener);
        nativeHandler.setAdListener(nativeListener);
        nativeHandler.load();
    }

    private void loadBidNativeAd(ADJgNativeAd adSuyiNativeAd, ADSuyiPlatformPosId platformPosId, int adNum, ADJgNativeAdListener listener, String bidToken) {
        // Builds the same property map as the plain path; only the handler class and the bidLoad
        // call differ.
        Map<String, Object> nativeProperties = MBNativeHandler.getNativeProperties(platformPosId.getPlacementId(), platformPosId.getPlatformPosId());
        nativeProperties.put("ad_num", adNum);
        bidHandler = new MBBidNativeHandler(nativeProperties, adSuyiNativeAd.getActivity());
        bidListener = new NativeAdapterListener(adSuyiNativeAd.isMute(), bidHandler, platformPosId.getPlatformPosId(), listener);
        bidHandler.setAdListener(bidListener);
        bidHandler.bidLoad(bidToken);
    }

    @Override
    public void loadAd(ADJgNativeAd adSuyiNativeAd, ADSuyiAdapterParams params, ADJgNativeAdListener listener) {
        // Invalid input returns silently, with no listener callback.
        if (ADJgAdUtil.isReleased(adSuyiNativeAd) || params == null || params.getPlatformPosId() == null || listener == null) {
            return;
        }
        ADSuyiPlatformPosId platformPosId = params.getPlatformPosId();
        // If Mintegral initialization has not finished, the load fails at once instead of waiting.
        if (!ADSuyiIniter.mintegralInitFinished) {
            listener.onAdFailed(ADJgError.createErrorDesc("mintegral", platformPosId.getPlatformPosId(), -1, "mintegral \u5e73\u53f0\u521d\u59cb\u5316\u8fd8\u672a\u5b8c\u6210"));
            return;
        }
        // 1为汇量信息流模板广告
        if (RenderTypeParam.RENDER_TYPE_NATIVE_EXPRESS == platformPosId.getRenderType()) {
            loadAdvancedAd(adSuyiNativeAd, params.getPosId(), platformPosId, params.getCount(), listener);
        } else {
            // Non-template positions choose between the plain and bid paths by whether a bid token
            // is present; isBidType is not consulted.
            if (TextUtils.isEmpty(platformPosId.getBidToken())) {
                loadNativeAd(adSuyiNativeAd, platformPosId, params.getCount(), listener);
            } else {
                loadBidNativeAd(adSuyiNativeAd, platformPosId, params.getCount(), listener, platformPosId.getBidToken());
            }
        }
    }

    /**
     * Only the template handler receives resume and pause; the other two handlers get no lifecycle
     * calls.
     */
    public void onResumed() {
        if (advancedHandler != null)
            advancedHandler.onResume();
    }

    public void onPaused() {
        if (advancedHandler != null)
            advancedHandler.onPause();
    }

    /**
     * Handlers are released before their listeners, and every field is nulled, so a second release
     * call skips them all. The bid handler uses bidRelease instead of release.
     */
    public void release() {
        if (advancedHandler != null) {
            advancedHandler.release();
            advancedHandler = null;
        }
        if (nativeHandler != null) {
            nativeHandler.release();
            nativeHandler = null;
        }
        if (bidHandler != null) {
            bidHandler.bidRelease();
            bidHandler = null;
        }
        if (advancedListener != null) {
            advancedListener.release();
            advancedListener = null;
        }
        if (nativeListener != null) {
            nativeListener.release();
            nativeListener = null;
        }
        if (bidListener != null) {
            bidListener.release();
            bidListener = null;
        }
        if (adViewGroup != null) {
            adViewGroup = null;
        }
    }
}
