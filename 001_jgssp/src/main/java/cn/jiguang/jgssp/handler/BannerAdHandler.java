/*
 * Handles banner callbacks and drives automatic refresh with a CountDownTimer. onRequestAd loads
 * the refresh interval, and each exposure starts a countdown over remainingTime. When the timer
 * finishes, it asks the ad to refresh with the same posId. Pausing cancels the timer while keeping
 * the last tick's remaining time. A newly received ad or a later refresh request resets the
 * countdown to the full interval.
 */
package cn.jiguang.jgssp.handler;

import android.os.CountDownTimer;
import android.os.Handler;

import cn.jiguang.jgssp.installapps.AdReporter;
import cn.jiguang.jgssp.core.base.AdHandler;
import cn.jiguang.jgssp.core.base.AdRecord;
import cn.jiguang.jgssp.ad.ADJgBannerAd;
import cn.jiguang.jgssp.ad.data.ADJgAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgBannerAdInfo;
import cn.jiguang.jgssp.ad.data.ADSuyiPosId;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;
import cn.jiguang.jgssp.util.ADJgAdUtil;
import cn.jiguang.jgssp.util.ADJgLogUtil;
import cn.jiguang.jgssp.util.ADJgViewUtil;

/**
 * Banner 广告的处理器，需要处理 Banner 的刷新与暂停策略。
 *
 * <p>它负责在广告曝光后按照配置的时间间隔自动刷新，并在页面暂停时停止
 * 刷新，恢复时继续刷新。</p>
 */
public class BannerAdHandler extends AdHandler<AdRecord, ADJgAdInfo, ADJgBannerAdListener, ADJgBannerAd> implements ADJgBannerAdListener {

    private boolean refreshEnabled = true;
    /**
     * 广告刷新的时间间隔，单位毫秒；默认 0 表示不刷新
     */
    private long refreshInterval = 0L;
    /**
     * 计时器的刻度间隔，单位毫秒，默认每秒更新剩余时间
     */
    private long tickInterval = 1_000L;
    /**
     * 下一次刷新剩余等待时间，单位毫秒；用于在暂停时保存进度
     */
    private long remainingTime = refreshInterval;
    /**
     * 是否暂停，暂停时不会继续刷新
     */
    private boolean paused = false;
    /**
     * 刷新倒计时实例，负责定时触发刷新请求
     */
    private CountDownTimer refreshTimer;
    /**
     * 标识当前是否处于刷新流程，用于避免重复启动定时器
     */
    private boolean refreshing;

    public BannerAdHandler(ADJgBannerAd ad, Handler callback) {
        super(ad, callback);
    }

    /**
     * 根据广告位配置更新刷新策略，主要是刷新间隔。
     *
     * @param posId 广告位配置
     */
    private void applyRefreshConfig(ADSuyiPosId posId) {
        if (posId == null || posId.getCompelRefresh() != 1) {
            return;
        }

        // This applies only when getCompelRefresh() is 1. The configured time is multiplied into
        // milliseconds, so 30 becomes 30000, and remainingTime restarts at that full value.
        refreshInterval = posId.getCompelRefreshTime() * 1000;
        remainingTime = refreshInterval;
    }

    /**
     * 重置倒计时状态。
     */
    private void resetCountdown() {
        refreshing = false;
        remainingTime = refreshInterval;
    }

    /**
     * 启动或继续刷新计时器，按剩余时间调度 Banner 的下一次刷新。
     */
    private void startRefreshTimer() {
        // There are four guards: no interval (the default 0 means no refresh) or a released
        // handler (a failed first request), paused by the page, or a countdown already running.
        if (refreshInterval <= 0 || isReleased()) {
            return;
        }

        if (paused) {
            return;
        }

        if (refreshing) {
            return;
        }

        // The flag is cleared only by resetCountdown or pauseRefresh, not by onFinish. Repeated
        // exposures therefore do not restart a running or finished countdown.
        refreshing = true;
        cancelTimer();

        // The countdown runs over remainingTime, not the full interval. For example, with a 30000
        // interval paused when a tick reported 12000, the timer restarts at 12000 and ticks every
        // 1000.
        refreshTimer = new CountDownTimer(remainingTime, tickInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingTime = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                if (getAd() != null) {
                    getAd().refreshAd(getPosId());
                }
            }
        };

        refreshTimer.start();
    }

    /**
     * 取消并清理倒计时定时器。
     */
    private void cancelTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
     * Banner 广告加载成功后回调
     */
    @Override
    public void onAdReceive(ADJgAdInfo adapterADInfo) {
        // Each received ad restarts the cycle at the full interval and clears the running flag.
        resetCountdown();

        // If this info's hash is already recorded, the records are replaced by one fresh record
        // and the loaded flag is cleared. A refreshed banner is then treated as a new load.
        if (hasRecord(adapterADInfo.hashCode())) {
            recordMap().clear();
            recordMap().put(adapterADInfo.hashCode(), new AdRecord());
            setLoaded(false);
        }

        boolean isAdInfo;
        if (isAdInfo = adapterADInfo instanceof ADJgBannerAdInfo) {
            getAd().setAdBannerInfo((ADJgBannerAdInfo) adapterADInfo);
        }

        super.onAdReceive(adapterADInfo);

        // When only-load is set, the info is stored and passed to super but not shown.
        if (getAd().isOnlyLoad()) {
            return;
        }

        if (adapterADInfo != null && isAdInfo) {
            ((ADJgBannerAdInfo) adapterADInfo).showBanner(getAd().getContainer());
        }
    }

    /**
     * 广告曝光回调中加入刷新逻辑，实现 Banner 的自动刷新。
     */
    @Override
    public void onAdExpose(ADJgAdInfo adInfo) {
        super.onAdExpose(adInfo);
        startRefreshTimer();
    }

    /**
     * Banner 加载失败回调直接透传上层，不做额外处理。
     */
    @Override
    public void onAdFailed(ADJgError error) {
        super.onAdFailed(error);
    }

    /**
     * 首次请求时清空容器并释放，否则重新开始刷新倒计时
     */
    @Override
    protected void onRefreshRequest() {
        if (getAd() != null) {
            if (getAd().firstRequest()) {
                // Views are removed only while the ad is not released. release() runs either way
                // and also cancels the timer.
                if (!ADJgAdUtil.isReleased(getAd())) {
                    if (getAd().getContainer() != null) {
                        getAd().getContainer().removeAllViews();
                    }
                }
                release();
            } else {
                resetCountdown();
                startRefreshTimer();
            }


        }
    }

    /**
     * 为Banner类型广告上报关闭事件
     */
    @Override
    protected void reportClose() {
        AdReporter.report("close", getPosId(), 1, getAdId(), getTraceId(), getRequestId());
    }

    @Override
    protected boolean isRecyclable() {
        return false;
    }

    @Override
    protected AdRecord createRecord() {
        return new AdRecord();
    }

    @Override
    protected boolean isFirstRequest() {
        if (getAd() != null) {
            return getAd().firstRequest();
        }
        return true;
    }

    /**
     * 在请求广告时根据广告位配置更新刷新策略。
     *
     * @param posId 广告位信息
     */
    @Override
    public void onRequestAd(ADSuyiPosId posId, int type) {
        // super runs first. If compulsory refresh is off, the previous interval stays.
        super.onRequestAd(posId, type);
        applyRefreshConfig(posId);
    }

    /**
     * Banner 需要主动移除 View 并清理容器，确保释放后不会再出现在 UI 上。
     */
    @Override
    public void release() {
        final ADJgBannerAd ad = getAd();
        if (ad != null && ad.getContainer() != null) {
            ADJgViewUtil.removeSelfFromParent(ad.getContainer());
            ad.getContainer().removeAllViews();
        }

        // Cancelling before super.release() stops a pending onFinish from calling refreshAd
        // afterwards.
        cancelTimer();
        super.release();
    }

    /**
     * 暂停时停止刷新计时器，剩余时间保留，等待恢复后继续。
     */
    public void pauseRefresh() {
        ADJgLogUtil.d("BannerAd onPaused");
        paused = true;
        refreshing = false;
        cancelTimer();
    }

    /**
     * 恢复时重新启动刷新计时器，继续广告的自动刷新节奏。
     */
    public void resumeRefresh() {
        ADJgLogUtil.d("BannerAd onResumed");
        paused = false;
        startRefreshTimer();
    }

}
