/*
 * Presenter for suspended ads. It creates a SuspendAdPresenter as its handler and keeps it. It
 * forwards page pause and resume to that handler after the base lifecycle step.
 */
package cn.jiguang.jgssp.presenter;

import android.os.Handler;

import cn.jiguang.jgssp.core.base.PresenterBase;
import cn.jiguang.jgssp.handler.SuspendAdPresenter;
import cn.jiguang.jgssp.ad.ADJgSuspendAd;

/**
 * 悬浮广告 Presenter，处理悬浮广告加载与生命周期。
 */
public class SuspendPresenter extends PresenterBase<ADJgSuspendAd, SuspendAdPresenter> {
    /**
     * 创建悬浮广告 Presenter 实例。
     *
     * @param ad 调用方传入的悬浮广告对象
     */
    SuspendPresenter(ADJgSuspendAd ad) {
        super(ad);
    }

    @Override
    protected SuspendAdPresenter createHandler(ADJgSuspendAd ad, Handler callback) {
        return new SuspendAdPresenter(ad, callback);
    }

    @Override
    protected boolean shouldKeepHandler() {
        return true;
    }

    /**
     * This adds nothing to the base request and only delegates to super.
     */
    @Override
    public void requestAd(String posId, int posType) {
        super.requestAd(posId, posType);
    }

    /**
     * 页面暂停时通知 Handler。
     */
    @Override
    public void onPaused() {
        super.onPaused();
        // The null check skips forwarding when no handler is set.
        if (handler != null) {
            handler.onPaused();
        }
    }

    /**
     * 页面恢复时通知 Handler。
     */
    @Override
    public void onResumed() {
        super.onResumed();
        if (handler != null) {
            handler.onResumed();
        }
    }

}
