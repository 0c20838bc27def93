/*
 * Presenter for splash ads. It supplies a SplashHandler and keeps the handler. Before either form
 * of requestAd, it pushes the posId into the ad's container and then defers to the base request.
 */
package cn.jiguang.jgssp.presenter;

import android.os.Handler;

import cn.jiguang.jgssp.core.base.PresenterBase;
import cn.jiguang.jgssp.handler.SplashHandler;
import cn.jiguang.jgssp.ad.ADJgSplashAd;
import cn.jiguang.jgssp.ad.api.ADSuyiNetworkRequestInfo;

public class SplashPresenter extends PresenterBase<ADJgSplashAd, SplashHandler> {
    SplashPresenter(ADJgSplashAd ad) {
        super(ad);
    }
    @Override
    protected SplashHandler createHandler(ADJgSplashAd ad, Handler callback) {
        return new SplashHandler(ad, callback);
    }

    /**
     * 请求前将 posId 传给拦截容器
     */
    @Override
    public void requestAd(String posId, int posType) {
        final ADJgSplashAd ad = getAd();
        if (ad != null && ad.getContainer() != null) {
            ad.getContainer().setPosId(posId);
        }

        super.requestAd(posId, posType);
    }

    @Override
    public void requestAd(String posId, int posType, ADSuyiNetworkRequestInfo networkRequestInfo) {
        final ADJgSplashAd ad = getAd();
        // The same step runs for the overload that carries network request info, so both request
        // paths tag the container before the base request.
        if (ad != null && ad.getContainer() != null) {
            ad.getContainer().setPosId(posId);
        }

        super.requestAd(posId, posType, networkRequestInfo);
    }

    @Override
    protected boolean shouldKeepHandler() {
        return true;
    }
}
