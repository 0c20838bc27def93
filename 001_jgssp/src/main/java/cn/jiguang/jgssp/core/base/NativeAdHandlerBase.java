/*
 * Base handler for native ads, which arrive as a batch. onAdReceive passes every info to
 * acceptReceive and, if any of them returned true, gives the native listener one copy of the whole
 * list. isRecyclable always reports the opposite of isRetained.
 */
package cn.jiguang.jgssp.core.base;

import android.os.Handler;

import cn.jiguang.jgssp.ad.data.ADJgAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流的 {@link AdHandler}：一次收到一组广告
 */
public abstract class NativeAdHandlerBase<R extends AdRecord, I extends ADJgAdInfo, L extends ADJgAdListener<I>, A extends BaseAd<L>>
        extends AdHandler<R, I, L, A> {

    public NativeAdHandlerBase(A ad, Handler callback) {
        super(ad, callback);
    }

    /**
     * 新的请求是否保留上一次的广告记录
     */
    protected boolean isRetained() {
        return false;
    }

    @Override
    protected boolean isRecyclable() {
        return !isRetained();
    }

    public void onAdReceive(List<I> infos) {
        if (infos == null || infos.isEmpty()) {
            return;
        }
        boolean first = false;
        for (I info : infos) {
            // No short-circuit, so every info is offered. For example, results false, true, false
            // still notify once, with all three infos.
            first |= acceptReceive(info);
        }
        if (first && ADJgAdUtil.canCallBack(getAd())) {
            ((ADJgNativeAdListener) getListener()).onAdReceive(new ArrayList(infos));
        }
    }
}
