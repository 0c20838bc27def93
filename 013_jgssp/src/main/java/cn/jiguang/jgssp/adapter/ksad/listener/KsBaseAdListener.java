/*
 * Base for the ksad listeners: it passes the placement id and the caller's listener to the
 * inherited adapter listener and reports a fixed platform tag.
 */
package cn.jiguang.jgssp.adapter.ksad.listener;

import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterBaseAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;

public class KsBaseAdListener<T extends ADJgAdListener> extends ADSuyiAdapterBaseAdListener<T> {

    /**
     * 基础广告监听器
     *
     * @param platformPosId 平台广告位id
     * @param listener      广告监听器
     */
    public KsBaseAdListener(String platformPosId, T listener) {
        super(platformPosId, listener);
    }

    @Override
    public String getPlatform() {
        // Every subclass inherits this tag, so all listeners here report the same platform string.
        return "ksad";
    }
}
