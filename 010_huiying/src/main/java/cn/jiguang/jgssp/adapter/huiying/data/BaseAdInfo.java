/*
 * Common base for this platform's ad info objects. It passes the platform constant and its icon,
 * together with the position id, to ADJgBaseAdInfo. It also supplies empty click, close and
 * release hooks that subclasses override as needed.
 */
package cn.jiguang.jgssp.adapter.huiying.data;

import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.data.ADJgBaseAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;
import cn.jiguang.jgssp.adapter.huiying.ADSuyiIniter;
import cn.jiguang.jgssp.adapter.huiying.R;

public class BaseAdInfo<T extends ADJgAdListener, E> extends ADJgBaseAdInfo<T, E>{
    public BaseAdInfo(String posId) {
        super(ADSuyiIniter.PLATFORM, posId, R.drawable.junion_icon_huiying_platform_icon);
    }


    @Override
    public void releaseAdapter() {

    }

    @Override
    public void onAdContainerClick(View v) {

    }

    @Override
    public void onActionClick(ViewGroup container, View v) {

    }

    @Override
    public void onCloseClick(View v) {

    }
}
