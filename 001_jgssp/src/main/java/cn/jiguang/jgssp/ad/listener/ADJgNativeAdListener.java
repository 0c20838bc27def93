/*
 * Native feed listener: ads arrive as a list instead of one info, and each ad then reports render
 * success, or render failure with an error.
 */
package cn.jiguang.jgssp.ad.listener;

import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;

import java.util.List;

/**
 * 信息流广告回调
 */
public interface ADJgNativeAdListener extends ADJgAdListener<ADJgNativeAdInfo> {
    void onAdReceive(List<ADJgNativeAdInfo> infos);

    void onRenderSuccess(ADJgNativeAdInfo info);

    void onRenderFailed(ADJgNativeAdInfo info, ADJgError error);
}
