/*
 * Adapter-side listener for self-rendered native ads that relays the received ad list and each
 * ad's render success or failure to the app listener, when one is set. A render failure arrives as
 * a code and a message and is wrapped into an ADJgError before it is forwarded.
 */
package cn.jiguang.jgssp.ad.adapter.listener;

import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;

import java.util.List;

/**
 * 自渲染广告
 */
public class ADNativeListener extends ADBaseListener<ADJgNativeAdListener> {

    public ADNativeListener(String posId, String platform, ADJgNativeAdListener adapterAdListener) {
        super(posId, platform, adapterAdListener);
    }

    /**
     * The list is passed on as given, including an empty one.
     */
    public void onAdReceive(List<ADJgNativeAdInfo> infos) {
        if (getAdListener() != null) {
            getAdListener().onAdReceive(infos);
        }
    }

    public void onRenderSuccess(ADJgNativeAdInfo info) {
        if (getAdListener() != null) {
            getAdListener().onRenderSuccess(info);
        }
    }

    public void onRenderFailed(ADJgNativeAdInfo info, final int code, final String error) {
        if (getAdListener() != null) {
            getAdListener().onRenderFailed(info, new ADJgError(code, error));
        }
    }

    @Override
    public void onAdFailed(int code, final String error) {
        super.onAdFailed(code, error);
    }
}
