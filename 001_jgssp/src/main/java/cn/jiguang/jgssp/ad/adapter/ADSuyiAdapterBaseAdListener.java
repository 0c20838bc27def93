/*
 * Base class for per-platform adapter listeners. It holds the platform position id and the upper
 * listener, and turns failures into errors tagged with getPlatform and that id. A timer started by
 * startTimeoutRunnable on the main looper reports a timeout failure unless stopTimeoutRunnable or
 * release cancels it first. After release the listener is null, so a late failure is dropped.
 */
package cn.jiguang.jgssp.ad.adapter;

import android.os.Handler;
import android.os.Looper;

import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;
import cn.jiguang.jgssp.core.base.PresenterBase;

/**
 * 适配器监听的基类：持有平台广告位 id 与上层监听，失败时带上平台信息转给上层。
 * startTimeoutRunnable 之后若到时仍未 stopTimeoutRunnable，按失败处理。
 */
public abstract class ADSuyiAdapterBaseAdListener<T extends ADJgAdListener> {
    private final String platformPosId;
    private T adListener;
    private Handler timeoutHandler;
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the main thread, and the listener receives ERROR_TIMEOUT with the platform
            // prefix added.
            onAdFailed(PresenterBase.ERROR_TIMEOUT, "请求超时");
        }
    };

    public ADSuyiAdapterBaseAdListener(String platformPosId, T adListener) {
        this.platformPosId = platformPosId;
        this.adListener = adListener;
    }

    public abstract String getPlatform();

    public T getAdListener() {
        return adListener;
    }

    public String getPlatformPosId() {
        return platformPosId;
    }

    public void onAdFailed(int code, String error) {
        if (adListener != null) {
            adListener.onAdFailed(ADJgError.createErrorDesc(getPlatform(), platformPosId, code, error));
        }
    }

    public void startTimeoutRunnable(long timeoutMillis) {
        // Any pending timer is cancelled first, so at most one timeout is ever pending.
        stopTimeoutRunnable();
        timeoutHandler = new Handler(Looper.getMainLooper());
        timeoutHandler.postDelayed(timeoutRunnable, timeoutMillis);
    }

    public void stopTimeoutRunnable() {
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
            timeoutHandler = null;
        }
    }

    public void release() {
        stopTimeoutRunnable();
        adListener = null;
    }
}
