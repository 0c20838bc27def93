/*
 * Default base for full-screen and banner ad results. It fixes the adapter-data type to Object and
 * provides empty click handling, no release work and no expiry, which subclasses override where
 * needed.
 */
package cn.jiguang.jgssp.ad.adapter.bean;

import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.data.ADJgBaseAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;

/**
 * 类描述：ADJgBaseAdInfo的实现类
 */
public class ADBaseInfo<T extends ADJgAdListener> extends ADJgBaseAdInfo<T, Object> {

    public ADBaseInfo(ADSuyiAdapterParams params) {
        super(params);
    }

    @Override
    public boolean hasExpired() {
        return false;
    }

    @Override
    public void releaseAdapter() {

    }

    @Override
    public void onCloseClick(View v) {

    }

    @Override
    public void onAdContainerClick(View v) {

    }

    @Override
    public void onActionClick(ViewGroup container, View v) {

    }

}
