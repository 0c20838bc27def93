/*
 * Base for the ks ad wrappers: each wrapped ks SDK ad object is tied to the platform key from
 * ADSuyiIniter and to the ks platform icon, and the release and click hooks do nothing here so
 * that subclasses can override them.
 */
package cn.jiguang.jgssp.adapter.ksad.adinfo;

import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.data.ADJgBaseAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;
import cn.jiguang.jgssp.adapter.ksad.ADSuyiIniter;
import cn.jiguang.jgssp.adapter.kuaishou.R;

/**
 * ks 广告基类 核心实现类
 * 该类主要对 {@link ADJgBaseAdInfo} 所需接口进行实现 {@link #getAdapterAdInfo()} 获取的是第三方广告信息类
 */
public class KsBaseAdInfo<T extends ADJgAdListener, E> extends ADJgBaseAdInfo<T, E> {

    /**
     * The position id is passed through unchanged, together with the fixed platform key "ksad".
     */
    public KsBaseAdInfo(String posId) {
        super(ADSuyiIniter.PLATFORM, posId, R.drawable.adsuyi_kuaishou_platform_icon);
    }

    @Override
    public void releaseAdapter() {

    }

    @Override
    public void onCloseClick(View closeView) {

    }

    @Override
    public void onAdContainerClick(View adContainerView) {

    }

    public void onActionClick(ViewGroup actionView, View adContainerView) {

    }
}
