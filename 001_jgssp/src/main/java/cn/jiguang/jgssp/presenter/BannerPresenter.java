/*
 * Presenter for banner ads. It builds a BannerAdHandler for the base class and keeps that handler.
 * It adds two banner-specific steps: tagging the container before the base request, and pausing or
 * resuming refresh around the base lifecycle calls.
 */
package cn.jiguang.jgssp.presenter;

import android.os.Handler;

import cn.jiguang.jgssp.core.base.PresenterBase;
import cn.jiguang.jgssp.handler.BannerAdHandler;
import cn.jiguang.jgssp.ad.ADJgBannerAd;
import cn.jiguang.jgssp.ad.widget.ADSuyiInterceptContainer;

/**
 * Banner 类型广告的 Presenter 具体实现，负责协调 Banner 广告的加载与刷新生命周期。
 */
public class BannerPresenter extends PresenterBase<ADJgBannerAd, BannerAdHandler> {
    /**
     * 创建 Banner Presenter。
     *
     * @param ad 调用方传入的 Banner 对象
     */
    BannerPresenter(ADJgBannerAd ad) {
        super(ad);
    }

    /**
     * 创建 Banner 专属的 Handler。
     *
     * @param ad      Banner 广告对象
     * @param callback 传入的 Handler
     * @return Banner Handler
     */
    @Override
    protected BannerAdHandler createHandler(ADJgBannerAd ad, Handler callback) {
        return new BannerAdHandler(ad, callback);
    }

    /**
     * Returning true keeps the handler, the same choice SplashPresenter and SuspendPresenter make.
     */
    @Override
    protected boolean shouldKeepHandler() {
        return true;
    }

    /**
     * 请求前将 posId 传给拦截容器
     */
    @Override
    public void requestAd(String posId, int posType) {
        final ADJgBannerAd ad = getAd();
        if (ad != null && ad.getContainer() != null) {
            // Only an intercepting container receives the posId. Any other container type is left
            // untouched, and the request still goes ahead.
            if (ad.getContainer() instanceof ADSuyiInterceptContainer) {
                ((ADSuyiInterceptContainer) ad.getContainer()).setPosId(posId);
            }
        }
        super.requestAd(posId, posType);
    }

    /**
     * Banner 的刷新随页面生命周期暂停与恢复，交由 Handler 处理。
     */
    @Override
    public void onPaused() {
        super.onPaused();
        // super runs first, then the handler's refresh countdown stops. The handler keeps the
        // remaining time, so resumeRefresh continues from it.
        if (handler != null) {
            handler.pauseRefresh();
        }
    }

    @Override
    public void onResumed() {
        super.onResumed();
        if (handler != null) {
            handler.resumeRefresh();
        }
    }
}
