/*
 * Common adapter listener that carries the platform name and relays exposure, click, close and
 * failure events to the wrapped app listener. A close also records the ad's position id in
 * DeepCloseCache before notifying, and a failure given as an ADJgError is split into code and
 * message for the base class.
 */
package cn.jiguang.jgssp.ad.adapter.listener;

import cn.jiguang.jgssp.core.db.DeepCloseCache;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterBaseAdListener;
import cn.jiguang.jgssp.ad.data.ADJgAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;

/**
 * 基类监听
 */
public class ADBaseListener<T extends ADJgAdListener> extends ADSuyiAdapterBaseAdListener<T> implements ADJgAdListener {


    private String platform;

    public ADBaseListener(String posId, String platform, T adapterAdListener) {
        super(posId, adapterAdListener);
        this.platform = platform;
    }

    /**
     * 返回平台信息
     */
    @Override
    public String getPlatform() {
        return platform;
    }


    @Override
    public void onAdExpose(final ADJgAdInfo adInfo) {
        // These event methods require a non-null wrapped listener.
        getAdListener().onAdExpose(adInfo);
    }

    @Override
    public void onAdClick(final ADJgAdInfo adInfo) {
        getAdListener().onAdClick(adInfo);
    }


    @Override
    public void onAdClose(final ADJgAdInfo adInfo) {
        // A null info skips the cache update, but the close is still forwarded.
        if (adInfo != null) {
            DeepCloseCache.getInstance().deepClose(adInfo.getPosId());
        }
        getAdListener().onAdClose(adInfo);
    }

    @Override
    public void onAdFailed(final ADJgError adError) {
        super.onAdFailed(adError.getCode(), adError.getError());
    }
}
