/*
 * Extends the base ad listener with a callback that delivers one received ad.
 */
package cn.jiguang.jgssp.ad.listener;

import cn.jiguang.jgssp.ad.data.ADJgAdInfo;

public interface ADJgAdInfoListener<T extends ADJgAdInfo> extends ADJgAdListener<T> {
    void onAdReceive(T info);
}
