/*
 * Immutable bundle of the ad object, adapter parameters and developer listener that a bid
 * manager's init receives. All three are fixed at construction and are not null-checked.
 */
package cn.jiguang.jgssp.bid;

import cn.jiguang.jgssp.ad.ADSuyiAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;

/**
 * 竞价请求参数
 */
public class ADSuyiBidParams {
    private final ADSuyiAd suyiAd;
    private final ADSuyiAdapterParams adapterParams;
    /**
     * Raw listener type, so any ad listener can be passed.
     */
    private final ADJgAdListener listener;

    public ADSuyiBidParams(ADSuyiAd suyiAd, ADSuyiAdapterParams adapterParams, ADJgAdListener listener) {
        this.suyiAd = suyiAd;
        this.adapterParams = adapterParams;
        this.listener = listener;
    }

    public ADSuyiAd getSuyiAd() {
        return suyiAd;
    }

    public ADSuyiAdapterParams getAdapterParams() {
        return adapterParams;
    }

    public ADJgAdListener getListener() {
        return listener;
    }
}
