/*
 * Shared base for the adapter's ad info classes: it binds each one to the adapter's platform name
 * and icon for a given position id, and gives empty click and release hooks that subclasses may
 * override.
 */
package cn.jiguang.jgssp.adapter.baidu.info;

import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.data.ADJgBaseAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;
import cn.jiguang.jgssp.adapter.baidu.ADSuyiIniter;
import cn.jiguang.jgssp.adapter.baidu.R;

public class BaseAdapterInfo<T extends ADJgAdListener,E> extends ADJgBaseAdInfo<T,E> {

    public BaseAdapterInfo(String posId) {
        super(ADSuyiIniter.PLATFORM, posId, R.drawable.adsuyi_baidu_platform_icon);
    }
    @Override
    public void onCloseClick(View view) {

    }

    @Override
    public void onAdContainerClick(View view) {

    }

    @Override
    public void onActionClick(ViewGroup container, View view) {

    }

    @Override
    public void releaseAdapter() {

    }
}
