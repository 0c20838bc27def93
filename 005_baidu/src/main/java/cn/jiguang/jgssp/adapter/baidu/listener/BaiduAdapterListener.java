/*
 * Shared base for the Baidu listeners. It passes the position id and listener to the framework
 * base and fixes the platform returned by getPlatform to "baidu".
 */
package cn.jiguang.jgssp.adapter.baidu.listener;

import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterBaseAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;

public class BaiduAdapterListener<T extends ADJgAdListener> extends ADSuyiAdapterBaseAdListener<T> {
    public BaiduAdapterListener(String platformPosId, T adListener) {
        super(platformPosId, adListener);

    }

    @Override
    public String getPlatform() {
        return "baidu";
    }

}
