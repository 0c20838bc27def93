/*
 * Template feed ad that supplies a ready view for a container and can render into that container.
 */
package cn.jiguang.jgssp.ad.data;

import android.view.View;
import android.view.ViewGroup;

/**
 * 模板渲染信息流广告
 */
public interface ADJgNativeExpressAdInfo extends ADJgNativeAdInfo {
    View getNativeExpressAdView(ViewGroup container);

    void render(ViewGroup container);
}
