/*
 * Passes a timer's finish event on to subclass ad work. The constructor holds the presenter and
 * the position info only through weak references, along with an int type. onFinish reads both back
 * and passes them to runWithAd. release nulls both references, so a later finish does nothing.
 * Subclasses must accept a null presenter or posId if either object was collected before the timer
 * fired.
 */
package cn.jiguang.jgssp.callback;

import cn.jiguang.jgssp.core.base.AdPresenter;
import cn.jiguang.jgssp.core.db.TimerListener;
import cn.jiguang.jgssp.ad.data.ADSuyiPosId;
import cn.jiguang.jgssp.ad.data.IBaseRelease;

import java.lang.ref.WeakReference;

/**
 * 在 {@link TimerListener} 回调完成时执行、依赖广告实例的任务抽象类。
 *
 * <p>该类使用弱引用持有 {@link AdPresenter} 与 {@link ADSuyiPosId}，在
 * {@link TimerListener} 回调触发时通过 {@link #onFinish()} 转发到子类实现的
 * {@link #runWithAd(AdPresenter, ADSuyiPosId, int)} 进行执行。调用 {@link #release()}
 * 后不再转发。</p>
 *
 * @param <T> 具体的广告 Presenter 类型
 */
public abstract class DelayedAdTask<T extends AdPresenter> implements TimerListener.FinishCallback, IBaseRelease {
    /**
     * 使用弱引用持有的广告展示者
     */
    private WeakReference<T> presenterRef;
    /**
     * 与广告位信息关联的弱引用
     */
    private WeakReference<ADSuyiPosId> posIdRef;
    /**
     * 广告位类型标识
     */
    private int posType;

    /**
     * 构造任务。
     *
     * @param presenter 关联的广告展示者
     * @param posId     广告位信息
     * @param posType   广告位类型
     */
    public DelayedAdTask(T presenter, ADSuyiPosId posId, int posType) {
        presenterRef = new WeakReference<>(presenter);
        posIdRef = new WeakReference<>(posId);
        this.posType = posType;
    }

    /**
     * 定时器完成时触发，未释放时从弱引用中取出 Presenter 与广告位信息（可能已被回收）并执行任务。
     */
    @Override
    public void onFinish() {
        // The field is copied to a local before the check. After release() both fields are null,
        // so nothing is forwarded.
        WeakReference<T> ref = presenterRef;
        if (ref != null && posIdRef != null) {
            runWithAd(ref.get(), posIdRef.get(), posType);
        }
    }

    /**
     * 实际执行任务的逻辑，由子类实现具体的广告操作。
     */
    protected abstract void runWithAd(T presenter, ADSuyiPosId posId, int posType);

    /**
     * 释放当前任务持有的弱引用。
     */
    @Override
    public void release() {
        presenterRef = null;
        posIdRef = null;
    }
}
