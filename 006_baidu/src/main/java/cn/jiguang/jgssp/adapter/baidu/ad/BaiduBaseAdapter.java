/*
 * Common base for the Baidu adapters here: it passes the position id and listener to its parent
 * and reports the platform as "baidu".
 */
package cn.jiguang.jgssp.adapter.baidu.ad;

import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterBaseAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;

public class BaiduBaseAdapter<T extends ADJgAdListener> extends ADSuyiAdapterBaseAdListener<T> {
    public BaiduBaseAdapter(String platformPosId, T adListener) {
        super(platformPosId, adListener);
    }

    @Override
    public String getPlatform() {
        return "baidu";
    }
}
