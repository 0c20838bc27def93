/*
 * Loads a Mintegral interstitial through one of three SDK handlers and keeps the callback object
 * of the one used so release can free it. It first applies the same guard and initialisation check
 * as the banner loader. A native-express render type then takes the preload handler. Any other
 * render type takes the new interstitial handler when there is no bid token, and the bid video
 * handler when there is one. Each path builds its handler, wraps it with the ad listener in a
 * path-specific callback object, registers that object and starts the request. Only the
 * new-interstitial path starts a timeout in this class.
 */
package cn.jiguang.jgssp.adapter.mintegral.loader;

import android.text.TextUtils;

import cn.jiguang.jgssp.ad.ADJgInterstitialAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.api.annotation.RenderTypeParam;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.adapter.mintegral.ADSuyiIniter;
import cn.jiguang.jgssp.adapter.mintegral.callback.InterstitialAdapterListener;
import cn.jiguang.jgssp.adapter.mintegral.callback.MintegralInterstitialListener;
import cn.jiguang.jgssp.adapter.mintegral.callback.MintegralNewInterstitialListener;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import com.mbridge.msdk.newinterstitial.out.MBBidInterstitialVideoHandler;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.out.MBInterstitialHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 插屏广告加载器
 */
public class InterstitialAdLoader implements ADSuyiAdapterLoader<ADJgInterstitialAd, ADJgInterstitialAdListener> {
    /**
     * Each field is set only by its own load path, so after one loadAd on a fresh loader only one
     * of the three is non-null.
     */
    private MintegralInterstitialListener preloadListener;
    private MintegralNewInterstitialListener newVideoListener;
    private InterstitialAdapterListener bidVideoListener;

    @Override
    public void loadAd(ADJgInterstitialAd ad, ADSuyiAdapterParams params, ADJgInterstitialAdListener listener) {
        // Unlike the banner loader, no container is required, because these handlers are given
        // only the activity.
        if (ADJgAdUtil.isReleased(ad) || params == null || params.getPlatformPosId() == null || listener == null) {
            return;
        }
        ADSuyiPlatformPosId platformPosId = params.getPlatformPosId();
        if (!ADSuyiIniter.mintegralInitFinished) {
            listener.onAdFailed(ADJgError.createErrorDesc("mintegral", platformPosId.getPlatformPosId(), -1,
                    "mintegral 平台初始化还未完成"));
            return;
        }

        // The render type decides first. A bid token is consulted only for positions that are not
        // native-express, so a native-express position never loads from a bid.
        if (RenderTypeParam.RENDER_TYPE_NATIVE_EXPRESS == platformPosId.getRenderType()) {
            loadPreloadInterstitial(ad, platformPosId, listener);
        } else {
            if (TextUtils.isEmpty(platformPosId.getBidToken())) {
                loadNewVideoInterstitial(ad, platformPosId, listener);
            } else {
                loadBidVideoInterstitial(ad, platformPosId, listener);
            }
        }

    }

    private void loadPreloadInterstitial(ADJgInterstitialAd ad,
                                         ADSuyiPlatformPosId platformPosId, ADJgInterstitialAdListener adListener) {
        // The preload handler is configured by a map holding just the unit_id key, set to the
        // platform position id.
        Map<String, Object> preloadMap = new HashMap<>(1);
        preloadMap.put("unit_id", platformPosId.getPlatformPosId());
        MBInterstitialHandler mBInterstitialHandler = new MBInterstitialHandler(ad.getActivity(), preloadMap);
        preloadListener = new MintegralInterstitialListener(mBInterstitialHandler, platformPosId.getPlatformPosId(), adListener);
        mBInterstitialHandler.setInterstitialListener(preloadListener);
        // This path starts no timeout and does not apply the ad's mute flag.
        mBInterstitialHandler.preload();
    }

    private void loadNewVideoInterstitial(ADJgInterstitialAd ad, ADSuyiPlatformPosId platformPosId,
                                          ADJgInterstitialAdListener listener) {
        MBNewInterstitialHandler mbNewInterstitialHandler = new MBNewInterstitialHandler(ad.getActivity(), platformPosId.getPlacementId(), platformPosId.getPlatformPosId());
        //设置视频播放有声无声
        mbNewInterstitialHandler.playVideoMute(ad.isMute() ? 1 : 2);

        newVideoListener = new MintegralNewInterstitialListener(mbNewInterstitialHandler, platformPosId.getPlatformPosId(), listener);
        mbNewInterstitialHandler.setInterstitialVideoListener(newVideoListener);

        // Starts the timeout after the listener is registered but before load, so it covers the
        // whole request.
        newVideoListener.startTimeoutRunnable(ad.getTimeout());

        mbNewInterstitialHandler.load();
    }

    private void loadBidVideoInterstitial(ADJgInterstitialAd ad, ADSuyiPlatformPosId platformPosId,
                                          ADJgInterstitialAdListener listener) {
        MBBidInterstitialVideoHandler handler =
                new MBBidInterstitialVideoHandler(ad.getActivity(), platformPosId.getPlacementId(), platformPosId.getPlatformPosId());
        //设置视频播放有声无声
        handler.playVideoMute(ad.isMute() ? 1 : 2);

        bidVideoListener = new InterstitialAdapterListener(handler, platformPosId.getPlatformPosId(), listener);
        handler.setInterstitialVideoListener(bidVideoListener);

        // The bid token is passed straight to the handler, and no timeout is started on this path.
        handler.loadFromBid(platformPosId.getBidToken());
    }

    public void onResumed() {

    }

    public void onPaused() {

    }

    /**
     * Releases whichever listeners are set, in any combination, and nulls each one so a repeated
     * release does nothing further.
     */
    public void release() {
        if (preloadListener != null) {
            preloadListener.release();
            preloadListener = null;
        }

        if (bidVideoListener != null) {
            bidVideoListener.release();
            bidVideoListener = null;
        }

        if (newVideoListener != null) {
            newVideoListener.release();
            newVideoListener = null;
        }
    }
}
