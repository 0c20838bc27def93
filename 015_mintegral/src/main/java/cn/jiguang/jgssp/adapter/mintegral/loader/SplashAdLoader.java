/*
 * Starts a Mintegral splash preload for an ADJgSplashAd and routes its callbacks into a
 * SplashListener bound to the ad's container. loadAd checks the input and the initialization
 * state, divides the timeout and countdown by 1000, maps the screen orientation, and builds the
 * handler. It then registers one SplashListener as both load and show listener before preloading
 * by token or plainly. onResumed and onPaused forward to the handler, and release tears down the
 * listener and then the handler.
 */
package cn.jiguang.jgssp.adapter.mintegral.loader;

import android.content.res.Configuration;
import android.text.TextUtils;

import cn.jiguang.jgssp.ad.ADJgSplashAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.adapter.mintegral.ADSuyiIniter;
import cn.jiguang.jgssp.adapter.mintegral.listener.SplashListener;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import com.mbridge.msdk.out.MBSplashHandler;

public class SplashAdLoader implements ADSuyiAdapterLoader<ADJgSplashAd, ADJgSplashAdListener> {

    /**
     * Created by loadAd and kept so the lifecycle methods and release can reach it.
     */
    private MBSplashHandler splashHandler;
    /**
     * Kept only so release can free it.
     */
    private SplashListener splashListener;

    /**
     * A token counts only on a bid-type position, for loading and for showing.
     */
    private boolean hasBidToken(ADSuyiPlatformPosId platformPosId) {
        return platformPosId.isBidType() && !TextUtils.isEmpty(platformPosId.getBidToken());
    }

    @Override
    public void loadAd(ADJgSplashAd adSuyiSplashAd, ADSuyiAdapterParams params, ADJgSplashAdListener listener) {
        // Invalid input, or an ad without a container, returns silently with no listener callback.
        if (ADJgAdUtil.isReleased(adSuyiSplashAd) || adSuyiSplashAd == null || adSuyiSplashAd.getContainer() == null
                || params == null || params.getPlatformPosId() == null || listener == null) {
            return;
        }
        ADSuyiPlatformPosId platformPosId = params.getPlatformPosId();
        // If Mintegral initialization has not finished, the load fails at once.
        if (!ADSuyiIniter.mintegralInitFinished) {
            listener.onAdFailed(ADJgError.createErrorDesc("mintegral", platformPosId.getPlatformPosId(), -1, "mintegral \u5e73\u53f0\u521d\u59cb\u5316\u8fd8\u672a\u5b8c\u6210"));
            return;
        }
        // Both values are divided by 1000 and truncated: a timeout of 3500 becomes 3, and anything
        // below 1000 becomes 0.
        int timeOut =  (int) (adSuyiSplashAd.getPlatformTimeout(params.getPosId()) / 1000);
        int countDown = (int) (adSuyiSplashAd.getCountDownTime() / 1000);
        // 1:表示竖向广告,2:表示横向广告
        int orientation = Configuration.ORIENTATION_PORTRAIT == platformPosId.getScreenOrientation() ? 1 : 2;
        // The same orientation value goes to the constructor and again to setOrientation.
        splashHandler = new MBSplashHandler(platformPosId.getPlacementId(), platformPosId.getPlatformPosId(), true, countDown,
                orientation, 0, 0);
        splashHandler.setLoadTimeOut(timeOut);
        splashHandler.setOrientation(orientation);
        // The listener receives the token only when hasBidToken holds, so a non-bid position
        // stores null even if a token is set.
        splashListener = new SplashListener(adSuyiSplashAd.getContainer(), platformPosId.getPlatformPosId(), listener, splashHandler,
                hasBidToken(platformPosId) ? platformPosId.getBidToken() : null);
        // One listener object serves both roles, so the ad info it creates on load is the one its
        // show callbacks report.
        splashHandler.setSplashLoadListener(splashListener);
        splashHandler.setSplashShowListener(splashListener);
        // 可以通过预加载提前加载广告
        if (hasBidToken(platformPosId)) {//竞价广告
            splashHandler.preLoadByToken(platformPosId.getBidToken());
        } else {//非竞价广告
            splashHandler.preLoad();
        }
    }

    public void onResumed() {
        if (splashHandler != null)
            splashHandler.onResume();
    }

    public void onPaused() {
        if (splashHandler != null)
            splashHandler.onPause();
    }

    public void release() {
        // The listener is released before the handler, while the handler it holds is still intact.
        if (splashListener != null) {
            splashListener.release();
            splashListener = null;
        }
        if (splashHandler != null) {
            splashHandler.onDestroy();
            splashHandler = null;
        }
    }
}
