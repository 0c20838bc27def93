/*
 * Shared base for the jiguang adapter listeners: it passes the platform id and wrapped listener to
 * the parent class and reports the fixed platform name "jiguang".
 */
package cn.jiguang.jgssp.adapter.jiguang.listener;

import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterBaseAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;

public class BaseAdListener<T extends ADJgAdListener> extends ADSuyiAdapterBaseAdListener<T> {

    public BaseAdListener(String platformId, T adListener) {
        super(platformId, adListener);
    }

    public String getPlatform() {
        return "jiguang";
    }
}
