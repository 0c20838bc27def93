/*
 * Callbacks for an ad's exposure, click and close, each given its info object, plus failure with
 * an error.
 */
package cn.jiguang.jgssp.ad.listener;

import cn.jiguang.jgssp.ad.data.ADJgAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;

public interface ADJgAdListener<T extends ADJgAdInfo> {

    void onAdExpose(T info);

    void onAdClick(T info);

    void onAdClose(T info);

    void onAdFailed(ADJgError error);
}
