/*
 * Base for this platform's listeners: passes the position id and host listener to the shared
 * adapter listener and tags every event with the platform name "huiying".
 */
package cn.jiguang.jgssp.adapter.huiying.listener;

import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterBaseAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;

public class HuiyingBaseAdListener<T extends ADJgAdListener> extends ADSuyiAdapterBaseAdListener<T> {


    public HuiyingBaseAdListener(String adapterPosId, T adListener) {
        super(adapterPosId, adListener);
    }

    @Override
    public String getPlatform() {
        return "huiying";
    }

}
