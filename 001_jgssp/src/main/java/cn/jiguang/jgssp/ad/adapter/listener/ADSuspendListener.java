/*
 * Adapter-side listener for floating ads that passes a received ADSuspendInfo to the app listener
 * when one is set; click, exposure, close and failures are handled by the base class.
 */
package cn.jiguang.jgssp.ad.adapter.listener;

import cn.jiguang.jgssp.ad.adapter.bean.ADSuspendInfo;
import cn.jiguang.jgssp.ad.listener.ADJgSuspendAdListener;

/**
 * 悬浮框
 */
public class ADSuspendListener extends ADBaseListener<ADJgSuspendAdListener> {

    public ADSuspendListener(String posId, String platform, ADJgSuspendAdListener adapterAdListener) {
        super(posId, platform, adapterAdListener);
    }

    public void onAdReceive(ADSuspendInfo info) {
        if (getAdListener() != null) {
            getAdListener().onAdReceive(info);
        }
    }

    @Override
    public void onAdFailed(final int code, final String error) {
        super.onAdFailed(code, error);
    }

}
