/*
 * Wraps a loaded floating ad and shows it by clearing the given container and passing it to the
 * loader's adapterShow. Readiness is always reported as true, while expiry is taken from the
 * loader.
 */
package cn.jiguang.jgssp.ad.adapter.bean;

import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.adapter.loader.ADSuspendLoader;
import cn.jiguang.jgssp.ad.data.ADJgSuspendAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgSuspendAdListener;

/**
 * 悬浮框
 */
public class ADSuspendInfo extends ADBaseInfo<ADJgSuspendAdListener> implements ADJgSuspendAdInfo {

    private ADSuspendLoader loader;
    private boolean shown;

    public ADSuspendInfo(ADSuyiAdapterParams adapterParams, ADSuspendLoader loader) {
        super(adapterParams);
        this.loader = loader;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void showSuspend(ViewGroup container) {
        if (loader == null) {
            return;
        }
        shown = true;
        // Old children are removed first so the loader's view is the only one left; container must
        // be non-null, since only loader is checked.
        container.removeAllViews();
        loader.adapterShow(container);
    }

    @Override
    public boolean hasShown() {
        return shown;
    }

    @Override
    public boolean hasExpired() {
        return loader != null ? loader.hasExpired() : false;
    }
}
