/*
 * Handles floating (suspend) ads. The first ad received while nothing is loaded is shown in the
 * ad's container, and each exposure posts a refresh on the main looper. When it fires, the refresh
 * asks the ad to refresh the same position unless the ad is released. refreshPending marks that a
 * refresh is owed, so onPaused can cancel the post and onResumed can post it again; release
 * cancels it before the base class releases.
 */
package cn.jiguang.jgssp.handler;

import android.os.Handler;
import android.os.Looper;

import cn.jiguang.jgssp.ad.ADJgSuspendAd;
import cn.jiguang.jgssp.ad.data.ADJgSuspendAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgSuspendAdListener;
import cn.jiguang.jgssp.core.base.AdHandler;
import cn.jiguang.jgssp.core.base.AdRecord;
import cn.jiguang.jgssp.util.ADJgAdUtil;

/**
 * 悬浮广告的回调（名为 Presenter，实为 Handler）：收到广告后展示在悬浮容器里，曝光后按
 * {@link ADJgSuspendAd#getAutoRefreshInterval()} 秒刷新；页面暂停时停止刷新，恢复时重新计时
 */
public class SuspendAdPresenter extends AdHandler<AdRecord, ADJgSuspendAdInfo, ADJgSuspendAdListener, ADJgSuspendAd> implements ADJgSuspendAdListener {
    private final Handler refreshHandler = new Handler(Looper.getMainLooper());
    private boolean paused;
    /**
     * Stays true while paused even though nothing is posted. This is how onResumed knows it must
     * restart the timer.
     */
    private boolean refreshPending;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            refreshPending = false;
            if (!ADJgAdUtil.isReleased(getAd())) {
                getAd().refreshAd(getPosId());
            }
        }
    };

    public SuspendAdPresenter(ADJgSuspendAd ad, Handler callback) {
        super(ad, callback);
    }

    @Override
    protected AdRecord createRecord() {
        return new AdRecord();
    }

    @Override
    protected boolean isFirstRequest() {
        return getAd() == null || getAd().firstRequest();
    }

    @Override
    public void onAdReceive(ADJgSuspendAdInfo info) {
        boolean first = !isLoaded();
        super.onAdReceive(info);
        if (first && isLoaded() && getAd().getContainer() != null) {
            info.showSuspend(getAd().getContainer());
        }
    }

    @Override
    public void onAdExpose(ADJgSuspendAdInfo info) {
        super.onAdExpose(info);
        scheduleRefresh();
    }

    /**
     * 刷新失败时等下一个间隔再刷新
     */
    @Override
    protected void onRefreshRequest() {
        // Skipped for the first request, so only later requests restart the interval.
        if (!isFirstRequest()) {
            scheduleRefresh();
        }
    }

    private void scheduleRefresh() {
        // Removing before posting keeps at most one refresh queued in this handler.
        refreshHandler.removeCallbacks(refresh);
        refreshPending = true;
        if (!paused && getAd() != null) {
            // The interval is in seconds, so 30 posts the refresh 30000 ms later. Resuming
            // restarts the full interval rather than the time that was left.
            refreshHandler.postDelayed(refresh, getAd().getAutoRefreshInterval() * 1000);
        }
    }

    public void onPaused() {
        paused = true;
        refreshHandler.removeCallbacks(refresh);
    }

    public void onResumed() {
        paused = false;
        if (refreshPending) {
            scheduleRefresh();
        }
    }

    @Override
    public void release() {
        refreshHandler.removeCallbacks(refresh);
        refreshPending = false;
        super.release();
    }
}
