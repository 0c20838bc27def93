/*
 * Base for this adapter's ad wrappers. It passes the position id and listener to the framework
 * base and tags each ad with the platform "baidu".
 */
package cn.jiguang.jgssp.adapter.baidu.ads;

import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterBaseAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;

public class BaseAd<T extends ADJgAdListener>  extends ADSuyiAdapterBaseAdListener<T> {


    public BaseAd(String platformPosId, T adListener) {
        super(platformPosId, adListener);
    }

    @Override
    public String getPlatform() {
        return "baidu";
    }
}
