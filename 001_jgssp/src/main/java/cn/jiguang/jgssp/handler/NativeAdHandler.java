/*
 * Relays native ad render results to the listener. It keeps a NativeState record per ad and checks
 * that record's handled flag before passing any render result on. Close events are reported with
 * type 1.
 */
package cn.jiguang.jgssp.handler;

import android.os.Handler;

import cn.jiguang.jgssp.installapps.AdReporter;
import cn.jiguang.jgssp.core.base.NativeAdHandlerBase;
import cn.jiguang.jgssp.core.state.NativeState;
import cn.jiguang.jgssp.ad.ADJgNativeAd;
import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.util.ADJgAdUtil;

public class NativeAdHandler extends NativeAdHandlerBase<NativeState, ADJgNativeAdInfo, ADJgNativeAdListener, ADJgNativeAd> implements ADJgNativeAdListener {
    public NativeAdHandler(ADJgNativeAd ad, Handler callback) {
        super(ad, callback);
    }

    @Override
    public void onRenderFailed(ADJgNativeAdInfo adInfo, ADJgError error) {
        if (adInfo == null || recordMap() == null) {
            return;
        }
        NativeState record = getRecord(adInfo);
        // A failure marks the record handled, so any later failure or success for that ad stops at
        // this check.
        if (record == null || record.isHandled()) {
            return;
        }
        record.setHandled(true);

        // canCallBack on the ad decides whether the listener runs. The record stays marked handled
        // even when it does not run.
        if (ADJgAdUtil.canCallBack(getAd())) {
            getListener().onRenderFailed(adInfo, error);
        }
    }

    @Override
    public void onRenderSuccess(ADJgNativeAdInfo adInfo) {
        if (adInfo == null || recordMap() == null) {
            return;
        }
        NativeState record = getRecord(adInfo);
        if (record == null || record.isHandled()) {
            return;
        }
        record.setHandled(true);
        record.setRendered(true);

        if (ADJgAdUtil.canCallBack(getAd())) {
            getListener().onRenderSuccess(adInfo);
        }
    }

    /**
     * 上报关闭事件
     */
    @Override
    protected void reportClose() {
        AdReporter.report("close", getPosId(), 1, getAdId(), getTraceId(), getRequestId());
    }

    @Override
    protected boolean isRetained() {
        return false;
    }

    @Override
    protected NativeState createRecord() {
        return new NativeState();
    }

}
