/*
 * Runs a Task by handing a weakly held presenter, along with a strongly held posId string and
 * type, to the subclass's dispatch method. execute forwards only until release clears the
 * presenter reference. posId and posType stay set but are no longer used once presenterRef is null.
 */
package cn.jiguang.jgssp.callback;

import cn.jiguang.jgssp.core.base.AdPresenter;
import cn.jiguang.jgssp.ad.data.IBaseRelease;

import java.lang.ref.WeakReference;

/**
 * 通用的 PosId 广告任务基类，根据广告位信息向下分发对应操作。
 *
 * <p>该类使用弱引用持有 {@link AdPresenter}，并保存广告位标识，在执行任务时通过
 * {@link #dispatch(AdPresenter, String, int)} 调用具体的业务逻辑。调用
 * {@link #release()} 后不再分发。</p>
 *
 * @param <T> 具体的广告 Presenter 类型
 */
public abstract class PosIdTask<T extends AdPresenter> implements Task, IBaseRelease {
    /**
     * 使用弱引用持有的广告展示者对象
     */
    private WeakReference<T> presenterRef;
    /**
     * 当前操作关联的广告位 ID
     */
    private String posId;
    /**
     * 当前操作关联的广告位类型
     */
    private int posType;

    /**
     * 构造函数，保存待执行的广告任务上下文。
     *
     * @param presenter 关联的广告展示者
     * @param posId     业务定义的广告位 ID
     * @param posType   广告位类型
     */
    public PosIdTask(T presenter, String posId, int posType) {
        presenterRef = new WeakReference<>(presenter);
        this.posId = posId;
        this.posType = posType;
    }

    /**
     * 从弱引用中获取广告对象，并将任务转发给子类实现。
     */
    @Override
    public void execute() {
        WeakReference<T> ref = presenterRef;
        if (ref != null) {
            // ref.get() may return null if the presenter was collected, so dispatch receives null
            // instead of being skipped.
            dispatch(ref.get(), posId, posType);
        }
    }

    /**
     * 子类需要实现的业务逻辑；广告对象可能已被回收而为 null。
     */
    public abstract void dispatch(T presenter, String posId, int posType);

    /**
     * 释放弱引用。
     */
    @Override
    public void release() {
        presenterRef = null;
    }
}
