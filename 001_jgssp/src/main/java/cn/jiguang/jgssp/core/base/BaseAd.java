/*
 * Owns an ad's host Activity, developer listener, per-platform timeout and release listeners, and
 * creates its presenter lazily on the first loadAd. Creating the presenter also registers a
 * private LifecycleManager when lifecycleEnable is on and an Activity exists. release is one-way:
 * it stops the presenter and lifecycle tracking, notifies the release listeners, then drops the
 * listener and Activity, after which loadAd does nothing.
 */
package cn.jiguang.jgssp.core.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import cn.jiguang.jgssp.ad.ADSuyiAd;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;
import cn.jiguang.jgssp.ad.listener.ADSuyiReleaseListener;
import cn.jiguang.jgssp.ad.manager.LifecycleManager;
import cn.jiguang.jgssp.presenter.PresenterFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * 广告对象的基类：宿主 Activity（或 Fragment 所在的 Activity）、开发者的监听、每个平台的超时与释放。
 * loadAd 交给按广告类型创建的加载者；lifecycleEnable 时宿主 Activity 的暂停、恢复转给加载者，销毁时释放。
 *
 * @param <L> 开发者的监听
 */
public abstract class BaseAd<L extends ADJgAdListener> implements ADSuyiAd {
    private Activity activity;
    private L listener;
    /**
     * 每个平台的超时，毫秒
     */
    private long timeout = 5000L;
    /**
     * Read only when the presenter is first created, so subclasses must change it before the first
     * loadAd.
     */
    protected boolean lifecycleEnable = true;
    private boolean released;
    private final String key = UUID.randomUUID().toString();
    private final List<ADSuyiReleaseListener> releaseListeners = new ArrayList<>();
    private AdPresenter presenter;
    /**
     * 每个广告对象自己的生命周期监听（共用实例只有一个监听，同一 Activity 的别的广告会顶掉它）
     */
    private LifecycleManager lifecycleManager;

    public BaseAd(Activity activity) {
        this.activity = activity;
    }

    public BaseAd(Fragment fragment) {
        // A null Fragment leaves the Activity null, which also skips lifecycle registration.
        this.activity = fragment == null ? null : fragment.getActivity();
    }

    public abstract String getAdType();

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        // Returns the Activity itself, so it is null after release.
        return activity;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public L getListener() {
        return listener;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public long getTimeout() {
        return timeout;
    }

    public void loadAd(String posId) {
        // Requests with a count of 1.
        loadAd(posId, 1);
    }

    public void loadAd(String posId, int requestTimes) {
        // After release, any load is ignored and no presenter is created.
        if (!released) {
            getPresenter().requestAd(posId, requestTimes);
        }
    }

    /**
     * 第一次调用时按广告类型创建加载者
     */
    protected AdPresenter getPresenter() {
        if (presenter == null) {
            presenter = PresenterFactory.create(this);
            if (lifecycleEnable && activity != null) {
                // the manager matches by class name: only this ad's own activity instance counts
                lifecycleManager = new LifecycleManager();
                lifecycleManager.register(Collections.singletonList(activity.getClass().getName()), new LifecycleManager.LifecycleListener() {
                    @Override
                    public void onCreated(Activity activity) {
                    }

                    @Override
                    public void onResumed(Activity activity) {
                        // After release, getActivity returns null, so later callbacks match
                        // nothing.
                        if (presenter != null && activity == getActivity()) {
                            presenter.onResumed();
                        }
                    }

                    @Override
                    public void onPaused(Activity activity) {
                        if (presenter != null && activity == getActivity()) {
                            presenter.onPaused();
                        }
                    }

                    @Override
                    public void onDestroyed(Activity activity) {
                        if (activity == getActivity()) {
                            // Destroying the host Activity releases this ad automatically.
                            release();
                        }
                    }
                });
            }
        }
        return presenter;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public void addReleaseListener(ADSuyiReleaseListener releaseListener) {
        if (releaseListener != null) {
            releaseListeners.add(releaseListener);
        }
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        // Repeated calls return here, so the release listeners are notified only once.
        if (released) {
            return;
        }
        released = true;
        if (presenter != null) {
            presenter.release();
            // The lifecycle manager exists only if the presenter was created, hence the nesting.
            if (lifecycleManager != null) {
                lifecycleManager.unRegister();
            }
        }
        // Iterates over a copy, so a release listener that adds another listener does not disturb
        // the loop.
        for (ADSuyiReleaseListener releaseListener : new ArrayList<>(releaseListeners)) {
            releaseListener.onRelease(this);
        }
        releaseListeners.clear();
        // The listener and Activity are dropped last, so release listeners can still read them
        // during onRelease.
        listener = null;
        activity = null;
    }
}
