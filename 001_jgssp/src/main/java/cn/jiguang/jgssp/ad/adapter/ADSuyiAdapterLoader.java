/*
 * Contract for a loader for one ad type, typed by the ad object and the listener it serves: loadAd
 * requests an ad and reports through the listener, and the remaining methods follow the host's
 * resume, pause and release.
 */
package cn.jiguang.jgssp.ad.adapter;

import cn.jiguang.jgssp.ad.ADSuyiAd;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;

/**
 * 类描述：AdapterLoader所有接口
 */
public interface ADSuyiAdapterLoader<R extends ADSuyiAd, T extends ADJgAdListener> {

    default boolean checkAdapterLoad() {
        return true;
    }

    /**
     * 请求广告
     *
     * @param ad         广告对象
     * @param adParams   下游广告请求参数
     * @param adListener 广告回调
     */
    void loadAd(R ad, ADSuyiAdapterParams adParams, T adListener);

    void onResumed();

    void onPaused();

    void release();
}
