/*
 * Gives every ad info in this adapter the same platform name and icon. It turns the base class's
 * click and release hooks into no-ops that subclasses override as needed, and lets loaders report
 * a close through callbackClose.
 */
package cn.jiguang.jgssp.adapter.mintegral.adinfo;

import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.data.ADJgBaseAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;
import cn.jiguang.jgssp.adapter.mintegral.ADSuyiIniter;
import cn.jiguang.jgssp.adapter.mintegral.R;

/**
 * Mintegral 广告对象的基类
 * 封装了 ADJgBaseAdInfo
 * 主要用作统一广告对象的获取
 *
 * @param <T> 该广告对象的广告监听器类型
 */
public class MintegralAdInfo<T extends ADJgAdListener, E> extends ADJgBaseAdInfo<T, E> {

    public MintegralAdInfo(String adPosId) {
        // Passes the platform identifier from ADSuyiIniter and this adapter's icon drawable, so
        // subclasses supply only the ad position id.
        super(ADSuyiIniter.PLATFORM, adPosId, R.drawable.adsuyi_mintegral_platform_icon);
    }

    @Override
    public void onCloseClick(View closeButton) {

    }

    @Override
    public void onAdContainerClick(View adContainer) {

    }

    /**
     * Empty, so subclasses can call super.releaseAdapter() first and then clear their own SDK
     * objects.
     */
    @Override
    public void releaseAdapter() {

    }

    @Override
    public void onActionClick(ViewGroup actionContainer, View actionView) {

    }

    /**
     * Reports this ad's close to its listener.
     */
    public void callbackClose() {
        if (getAdListener() != null) {
            getAdListener().onAdClose(this);
        }
    }
}
