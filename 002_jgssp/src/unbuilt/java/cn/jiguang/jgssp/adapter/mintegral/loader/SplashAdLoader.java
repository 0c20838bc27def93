/*
 * Loads and immediately shows a splash ad through the MBridge SDK into the ad's container. loadAd
 * converts the timeout and countdown, maps screen orientation to a direction code, builds the
 * handler, registers one adapter object as both load and show listener, and then calls the token
 * or non-token loadAndShow. The handler is kept in a field so resume, pause and release can be
 * forwarded to it.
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
import cn.jiguang.jgssp.adapter.mintegral.callback.SplashAdapter;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import com.mbridge.msdk.out.MBSplashHandler;

public class SplashAdLoader implements ADSuyiAdapterLoader<ADJgSplashAd, ADJgSplashAdListener> {

    private MBSplashHandler splashHandler;
    private SplashAdapter splashListener;

    @Override
    public void loadAd(ADJgSplashAd platformSplashAd, ADSuyiAdapterParams adapterParams, ADJgSplashAdListener listener) {
        if (ADJgAdUtil.isReleased(platformSplashAd)) {
            return;
        }
        // Splash needs a container to display into, so a missing one also ends the call silently,
        // as do missing params, position or listener.
        if (platformSplashAd == null || platformSplashAd.getContainer() == null || adapterParams == null || adapterParams.getPlatformPosId() == null || listener == null) {
            return;
        }
        ADSuyiPlatformPosId posId = adapterParams.getPlatformPosId();
        if (!ADSuyiIniter.mintegralInitFinished) {
            listener.onAdFailed(ADJgError.createErrorDesc("mintegral", posId.getPlatformPosId(), -1, "mintegral 平台初始化还未完成"));
            return;
        }
        // Both values are divided by 1000 and truncated to int, so 3500 becomes 3 and anything
        // under 1000 becomes 0.
        int time_out = (int) (platformSplashAd.getPlatformTimeout(adapterParams.getPosId()) / 1000);
        int countDownTime = (int) (platformSplashAd.getCountDownTime() / 1000);
        int direction;
        // Portrait maps to direction 1 and any other orientation to 2; the same value goes to the
        // constructor and to setOrientation.
        if (Configuration.ORIENTATION_PORTRAIT == posId.getScreenOrientation()) {
            direction = 1;
        } else {
            direction = 2;
        }
        splashHandler = new MBSplashHandler(
                platformSplashAd.getActivity(),
                posId.getPlacementId(),
                posId.getPlatformPosId(),
                true,
                countDownTime,
                direction,
                0,
                0
        );
        splashHandler.setLoadTimeOut(time_out);
        splashHandler.setOrientation(direction);
        // One adapter object serves as both load and show listener and is given the container and
        // the caller's listener.
        splashListener = new SplashAdapter(platformSplashAd.getContainer(), posId.getPlatformPosId(), listener);
        splashHandler.setSplashLoadListener(splashListener);
        splashHandler.setSplashShowListener(splashListener);
        // The token path needs both a bid-type position and a non-empty token; a token on a
        // non-bid position is ignored and the plain loadAndShow is used.
        if (hasBidToken(posId)) {
            splashHandler.loadAndShowByToken(posId.getBidToken(), platformSplashAd.getContainer());
        } else {
            splashHandler.loadAndShow(platformSplashAd.getContainer());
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

    /**
     * The listener is released before the handler is destroyed, and both fields are nulled so
     * later resume, pause or release calls do nothing.
     */
    public void release() {
        if (splashListener != null) {
            splashListener.release();
            splashListener = null;
        }
        if (splashHandler != null) {
            splashHandler.onDestroy();
            splashHandler = null;
        }
    }

    private boolean hasBidToken(ADSuyiPlatformPosId posId) {
        return posId.isBidType() && !TextUtils.isEmpty(posId.getBidToken());
    }
}
