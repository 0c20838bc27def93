/*
 * Base for the adapter's ad records. The constructor fixes the platform key to
 * ADSuyiIniter.PLATFORM and the platform icon, so subclasses pass only the position id. The click,
 * close and release hooks do nothing here, and subclasses override releaseAdapter to free their
 * own resources.
 */
package cn.jiguang.jgssp.adapter.jiguang.data;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.jiguang.jgssp.ad.data.ADJgBaseAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;
import cn.jiguang.jgssp.adapter.jiguang.ADSuyiIniter;
import cn.jiguang.jgssp.adapter.jiguang.R;

/**
 * 各广告类型的基类, 用于适配器内部统一平台信息
 */
public class BaseAdInfo<T extends ADJgAdListener, E> extends ADJgBaseAdInfo<T, E> {
    public BaseAdInfo(@NonNull String posId) {
        super(ADSuyiIniter.PLATFORM, posId,
                R.drawable.adsuyi_jiguang_platform_icon);
    }

    @Override
    public void onAdContainerClick(View view) {
    }

    @Override
    public void onActionClick(ViewGroup viewGroup, View view) {
    }

    @Override
    public void onCloseClick(View view) {
    }

    @Override
    public void releaseAdapter() {
    }
}
