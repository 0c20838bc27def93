/*
 * Loads a splash ad into the ad's container through the SDK's SplashAdLoader, sized to the screen
 * unless the local extra params say otherwise. Both loadAd and the bid path, init followed by bid,
 * store their inputs and run loadSplashAd, which needs a container as well as params and a
 * listener. A listener built during a bid is reused by the next call, which only calls
 * notifyAdReceive. release clears the listener, the loader and the bid callback.
 */
package cn.jiguang.jgssp.adapter.huiying.loader;

import cn.haorui.sdk.core.ad.splash.SplashAdLoader;
import cn.jiguang.jgssp.ad.ADJgSplashAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.entity.ADJgAdSize;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.adapter.huiying.listener.HuiyingSplashListener;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;
import cn.jiguang.jgssp.bid.ADSuyiBidParams;
import cn.jiguang.jgssp.bid.manager.ADSuyiBidManager;
import cn.jiguang.jgssp.util.ADJgAdUtil;

/**
 * 加载
 */
public class MySplashAdLoader implements ADSuyiAdapterLoader<ADJgSplashAd, ADJgSplashAdListener>, ADSuyiBidManager {
    private ADSuyiBidAdapterCallback bidCallback;
    private HuiyingSplashListener splashListener;
    private SplashAdLoader loader;
    private ADJgSplashAdListener listener;
    private ADSuyiAdapterParams adapterParams;
    private ADJgSplashAd ad;

    private void loadSplashAd() {
        if (ADJgAdUtil.isReleased(ad)) {
            return;
        }
        // Without a container there is nowhere to show the ad, so nothing is built and no callback
        // fires.
        if (ad.getContainer() == null) {
            return;
        }
        if (adapterParams != null && adapterParams.getPlatform() != null
                && adapterParams.getPlatformPosId() != null && listener != null) {
            // Both are set only after a bid built the listener, so the follow-up loadAd replays
            // the cached result instead of making a second request.
            if (bidCallback != null && splashListener != null) {
                //已经缓存了
                splashListener.notifyAdReceive();
                return;
            }
            ADSuyiPlatformPosId platformPosId = adapterParams.getPlatformPosId();

            splashListener = new HuiyingSplashListener(platformPosId.getPlatformPosId(), listener, ad.getContainer(), bidCallback);
            // The timeout is the ad's platform timeout for this position, narrowed to int for the
            // SDK constructor.
            loader = new SplashAdLoader(ad.getActivity(), ad.getContainer(), platformPosId.getPlatformPosId(), splashListener, (int) ad.getPlatformTimeout(adapterParams.getPosId()));
            ADJgExtraParams extraParams = ad.getLocalExtraParams();
            // 容器默认宽度：与屏幕等宽
            int width = ad.getActivity().getResources().getDisplayMetrics().widthPixels;
            // 容器默认高度：与屏幕等高
            int height = ad.getActivity().getResources().getDisplayMetrics().heightPixels;
            // Positive sizes override the screen defaults one axis at a time. For example, on a
            // 1080 by 2340 screen an ad size of 0 by 1800 gives 1080 by 1800.
            if (extraParams != null && extraParams.getAdSize() != null) {
                ADJgAdSize size = extraParams.getAdSize();
                if (size.getWidth() > 0) {
                    width = size.getWidth();
                }
                if (size.getHeight() > 0) {
                    height = size.getHeight();
                }
            }
            loader.setAdSize(width, height);
            loader.loadAdOnly();
        }
    }

    @Override
    public void loadAd(ADJgSplashAd ad, ADSuyiAdapterParams adapterParams, ADJgSplashAdListener listener) {
        this.ad = ad;
        this.adapterParams = adapterParams;
        this.listener = listener;
        loadSplashAd();
    }

    public void onResumed() {

    }

    public void onPaused() {

    }

    public void release() {
        if (splashListener != null) {
            splashListener.release();
            splashListener = null;
        }
        if (loader != null) {
            loader.destroy();
            loader = null;
        }
        // Clearing the callback as well as the listener means neither is carried into any later
        // load.
        bidCallback = null;
    }

    /**
     * Copies fields from the bid params only when their types match; adapterParams is replaced
     * whenever bid params are given.
     */
    public void init(ADSuyiPlatformPosId adSuyiPlatformPosId, String s, ADSuyiBidParams adSuyiBidParams) {
        if (adSuyiBidParams != null) {
            if (adSuyiBidParams.getSuyiAd() instanceof ADJgSplashAd) {
                ad = (ADJgSplashAd) adSuyiBidParams.getSuyiAd();
            }
            adapterParams = adSuyiBidParams.getAdapterParams();
            if (adSuyiBidParams.getListener() instanceof ADJgSplashAdListener) {
                listener = (ADJgSplashAdListener) adSuyiBidParams.getListener();
            }
        }
    }

    public void bid(ADSuyiBidAdapterCallback adSuyiBidAdapterCallback) {
        this.bidCallback = adSuyiBidAdapterCallback;
        loadSplashAd();
    }
}
