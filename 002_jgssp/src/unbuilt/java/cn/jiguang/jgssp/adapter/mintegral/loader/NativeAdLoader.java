/*
 * Loads native feed ads through the MBridge SDK along one of three paths: a template-rendered
 * advanced handler when the position's render type is native-express, otherwise a plain native
 * handler or, when a bid token is present, a bid native handler. Each path stores its handler and
 * listener in fields, and SDK results reach the caller's listener through those adapter listeners.
 * onResumed and onPaused forward only to the advanced handler, and release() tears down every
 * handler and listener that was created. The template path also needs a width from the ad's local
 * extra params and derives a height when none is given.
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
import cn.jiguang.jgssp.adapter.mintegral.callback.MintegralNativeAdvancedListener;
import cn.jiguang.jgssp.adapter.mintegral.callback.MintegralNativeListener;
import cn.jiguang.jgssp.adapter.mintegral.callback.NativeAdapterListener;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBMultiStateEnum;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBNativeHandler;

import java.util.Map;

/**
 * 汇量信息流广告加载器
 */
public class NativeAdLoader implements ADSuyiAdapterLoader<ADJgNativeAd, ADJgNativeAdListener> {

    /**
     * Handler and listener of the plain, non-bid path; set together by loadNative.
     */
    private MBNativeHandler nativeHandler;
    private MintegralNativeListener nativeListener;
    /**
     * Handler and listener of the bid path; this handler is freed with bidRelease() rather than
     * release().
     */
    private MBBidNativeHandler bidNativeHandler;
    private NativeAdapterListener bidNativeListener;
    /**
     * Handler and listener of the template path, the only handler that receives resume and pause
     * calls.
     */
    private MBNativeAdvancedHandler advancedHandler;
    private MintegralNativeAdvancedListener advancedListener;
    /**
     * View group taken from the advanced handler and handed to its listener; held only until
     * release().
     */
    private ViewGroup adViewGroup;

    @Override
    public void loadAd(ADJgNativeAd platformNativeAd, ADSuyiAdapterParams adapterParams, ADJgNativeAdListener listener) {
        // Returns silently, with no callback, for a released ad or for missing params, platform
        // position or listener.
        if (ADJgAdUtil.isReleased(platformNativeAd)) {
            return;
        }
        if (adapterParams == null || adapterParams.getPlatformPosId() == null || listener == null) {
            return;
        }
        ADSuyiPlatformPosId posId = adapterParams.getPlatformPosId();
        // An SDK that has not finished initialising is reported as a failure with code -1.
        if (!ADSuyiIniter.mintegralInitFinished) {
            listener.onAdFailed(ADJgError.createErrorDesc("mintegral", posId.getPlatformPosId(), -1, "mintegral 平台初始化还未完成"));
            return;
        }
        // The render type is checked before the bid token: template positions always take the
        // advanced path, which makes its own token choice.
        if (RenderTypeParam.RENDER_TYPE_NATIVE_EXPRESS == posId.getRenderType()) {
            //渲染方式，模板渲染
            loadAdvancedNative(platformNativeAd, adapterParams.getPosId(), posId, adapterParams.getCount(), listener);
        } else {
            //常规方式
            if (TextUtils.isEmpty(posId.getBidToken())) {
                loadNative(platformNativeAd, posId, adapterParams.getCount(), listener);
            } else {
                loadBidNative(platformNativeAd, posId, adapterParams.getCount(), listener, posId.getBidToken());
            }
        }
    }

    public void onResumed() {
        //只有模板渲染方式需要调用
        if (advancedHandler != null)
            advancedHandler.onResume();
    }

    public void onPaused() {
        //只有模板渲染方式需要调用
        if (advancedHandler != null)
            advancedHandler.onPause();
    }

    /**
     * Handlers are released first, then the listeners, and each field is nulled so repeated calls
     * skip work already done.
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
        if (bidNativeHandler != null) {
            bidNativeHandler.bidRelease();
            bidNativeHandler = null;
        }
        if (nativeListener != null) {
            nativeListener.release();
            nativeListener = null;
        }
        if (bidNativeListener != null) {
            bidNativeListener.release();
            bidNativeListener = null;
        }
        if (advancedListener != null) {
            advancedListener.release();
            advancedListener = null;
        }
        if (adViewGroup != null) {
            adViewGroup = null;
        }
    }

    private void loadAdvancedNative(ADJgNativeAd platformNativeAd, String posId, ADSuyiPlatformPosId adSuyiPlatformPosId, int count, ADJgNativeAdListener listener) {
        //渲染模板方式
        ADJgExtraParams adSuyiExtraParams = platformNativeAd.getLocalExtraParams();
        // Template ads cannot be sized without a caller-supplied size, so a missing extra-params
        // object or size fails with code -1 before any handler is created.
        if (adSuyiExtraParams == null || adSuyiExtraParams.getAdSize() == null) {
            listener.onAdFailed(
                    ADJgError.createErrorDesc(
                            "mintegral",
                            adSuyiPlatformPosId.getPlatformPosId(),
                            -1,
                            "汇量信息流模板广告需要设置预期的size，请通过ADSuyiNativeAd的setLocalExtraParams()方法进行相关设置"
                    )
            );
            return;
        }
        ADJgAdSize adSuyiAdSize = adSuyiExtraParams.getAdSize();
        // Width is required; zero or negative fails the load with code -1.
        if (adSuyiAdSize.getWidth() <= 0) {
            listener.onAdFailed(
                    ADJgError.createErrorDesc(
                            "mintegral",
                            adSuyiPlatformPosId.getPlatformPosId(),
                            -1,
                            "汇量信息流模板广告ADSuyiAdSize中的宽度必须大于0"
                    )
            );
            return;
        }
        // A zero or negative height is derived as a 16:9 box from the width with integer division:
        // width 640 gives 360, width 100 gives 56. The value is written back into the caller's
        // size object.
        if (adSuyiAdSize.getHeight() <= 0) {
            adSuyiAdSize.setHeight((adSuyiAdSize.getWidth()) * 9 / 16);
        }

        advancedHandler = new MBNativeAdvancedHandler(
                platformNativeAd.getActivity(),
                adSuyiPlatformPosId.getPlacementId(),
                adSuyiPlatformPosId.getPlatformPosId()
        );
        advancedHandler.setCloseButtonState(MBMultiStateEnum.positive);
        if (platformNativeAd.isMute()) {
            // Muted maps to state 1 and unmuted to 2, the same mapping the rewarded-video loader
            // uses.
            advancedHandler.setPlayMuteState(1);
        } else {
            advancedHandler.setPlayMuteState(2);
        }

        //设置视频循环播放方式
        advancedHandler.autoLoopPlay(1);
        //设置广告视图的大小
        advancedHandler.setNativeViewSize(adSuyiAdSize.getWidth(), adSuyiAdSize.getHeight());

        //设置视频广告监听器
        adViewGroup = advancedHandler.getAdViewGroup();
        // The view group is fetched before the listener is built because the listener receives it
        // along with the handler and both position ids.
        advancedListener = new MintegralNativeAdvancedListener(posId, adSuyiPlatformPosId.getPlatformPosId(), listener, adViewGroup, advancedHandler);
        advancedHandler.setAdListener(advancedListener);

        // The template path picks load() or loadByToken() from the token itself, so bid and
        // non-bid template positions share this one handler type.
        if (TextUtils.isEmpty(adSuyiPlatformPosId.getBidToken())) {
            advancedHandler.load();
        } else {
            advancedHandler.loadByToken(adSuyiPlatformPosId.getBidToken());
        }
    }

    private void loadNative(ADJgNativeAd platformNativeAd, ADSuyiPlatformPosId adSuyiPlatformPosId, int count, ADJgNativeAdListener listener) {
        // The property map comes from the SDK for this placement and unit; ad_num sets how many
        // ads one load requests, taken from the params' count.
        Map<String, Object> properties = MBNativeHandler.getNativeProperties(
                adSuyiPlatformPosId.getPlacementId(),
                adSuyiPlatformPosId.getPlatformPosId()
        );
        properties.put("ad_num", count);
        nativeHandler = new MBNativeHandler(properties, platformNativeAd.getActivity());
        // The handler takes no mute setting on this path; the mute flag is passed to the listener
        // instead.
        nativeListener = new MintegralNativeListener(platformNativeAd.isMute(), nativeHandler, adSuyiPlatformPosId.getPlatformPosId(), listener);
        nativeHandler.setAdListener(nativeListener);
        nativeHandler.load();
    }

    private void loadBidNative(ADJgNativeAd platformNativeAd, ADSuyiPlatformPosId adSuyiPlatformPosId, int count, ADJgNativeAdListener listener, String responseUrl) {
        Map<String, Object> properties = MBNativeHandler.getNativeProperties(
                adSuyiPlatformPosId.getPlacementId(),
                adSuyiPlatformPosId.getPlatformPosId()
        );
        properties.put("ad_num", count);
        bidNativeHandler = new MBBidNativeHandler(properties, platformNativeAd.getActivity());
        bidNativeListener = new NativeAdapterListener(platformNativeAd.isMute(), bidNativeHandler, adSuyiPlatformPosId.getPlatformPosId(), listener);
        bidNativeHandler.setAdListener(bidNativeListener);
        // The bid token, passed in as responseUrl, starts the bid load; loadAd only calls this
        // method with a non-empty token.
        bidNativeHandler.bidLoad(responseUrl);
    }
}
