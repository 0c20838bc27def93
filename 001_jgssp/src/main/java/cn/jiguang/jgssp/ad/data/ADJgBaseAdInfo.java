/*
 * Common state for one loaded ad: platform, position ids, icon, price, listener and the downstream
 * ad object. Platform and platform position come from adapterParams when set, and from the
 * constructor values otherwise; posId comes only from adapterParams. The price is the bid when one
 * above zero is set, and the configured eCPM of the platform position otherwise. release runs
 * once: it calls releaseAdapter, then drops the listener and the downstream object, while
 * subclasses supply the releasing and click handling.
 */
package cn.jiguang.jgssp.ad.data;

import android.support.annotation.DrawableRes;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;
import cn.jiguang.jgssp.internal.util.EcpmUtil;

/**
 * 广告信息的基类：平台、广告位、价格与下游广告对象。平台与广告位取自请求参数，未给出参数时取构造时的值。
 *
 * @param <T> 广告监听
 * @param <E> 下游广告对象
 */
public abstract class ADJgBaseAdInfo<T extends ADJgAdListener, E> implements ADJgAdInfo {
    private String platform;
    private String platformPosId;
    private int platformIcon;
    /**
     * When set, its values take priority over the platform and platformPosId passed to the
     * constructor; it can also be set after construction.
     */
    private ADSuyiAdapterParams adapterParams;
    private T adListener;
    private E adapterAdInfo;
    /**
     * 竞价价格，单位元；0 表示未竞价，此时取广告位配置的 eCPM
     */
    private double bidECPM;
    /**
     * Set before releaseAdapter runs, so a release called again from inside it returns at once.
     */
    private boolean released;

    public ADJgBaseAdInfo() {
    }

    public ADJgBaseAdInfo(ADSuyiAdapterParams adapterParams) {
        this.adapterParams = adapterParams;
    }

    public ADJgBaseAdInfo(String platform, String platformPosId, @DrawableRes int platformIcon) {
        this.platform = platform;
        this.platformPosId = platformPosId;
        this.platformIcon = platformIcon;
    }

    public void setAdapterParams(ADSuyiAdapterParams adapterParams) {
        this.adapterParams = adapterParams;
    }

    @Override
    public String getPlatform() {
        // Falls back to the constructor value when the params or their platform are missing; with
        // the no-argument constructor that value is null.
        if (adapterParams != null && adapterParams.getPlatform() != null) {
            return adapterParams.getPlatform().getPlatform();
        }
        return platform;
    }

    @Override
    public int getPlatformIcon() {
        return platformIcon;
    }

    public void setPlatformIcon(@DrawableRes int platformIcon) {
        this.platformIcon = platformIcon;
    }

    @Override
    public String getPosId() {
        // There is no constructor fallback here, so this is null without params.
        return adapterParams != null ? adapterParams.getPosId() : null;
    }

    @Override
    public String getPlatformPosId() {
        if (adapterParams != null && adapterParams.getPlatformPosId() != null) {
            return adapterParams.getPlatformPosId().getPlatformPosId();
        }
        return platformPosId;
    }

    @Override
    public double getECPM() {
        // A bid above 0 wins; otherwise the config eCPM is used when reachable. Example: bid 0 and
        // config 12.5 give 12.5, marked estimate, while bid 8 gives 8, marked accurate; with no
        // params the result is the bid, 0 by default.
        if (bidECPM > 0 || adapterParams == null || adapterParams.getPlatformPosId() == null) {
            return bidECPM;
        }
        return adapterParams.getPlatformPosId().getECPM();
    }

    /**
     * 竞价得到的价格是精确的，配置的价格是预估的
     */
    @Override
    public String getEcpmPrecision() {
        return bidECPM > 0 ? "accurate" : "estimate";
    }

    /**
     * The value is stored as given; passing 0 brings back the config price.
     */
    public void setBidECPMYuan(double ecpm) {
        this.bidECPM = ecpm;
    }

    public void setBidECPMCent(int ecpm) {
        // Converted with EcpmUtil.toYuan before it is stored.
        this.bidECPM = EcpmUtil.toYuan(ecpm);
    }

    public T getAdListener() {
        return adListener;
    }

    public void setAdListener(T adListener) {
        this.adListener = adListener;
    }

    public E getAdapterAdInfo() {
        return adapterAdInfo;
    }

    public void setAdapterAdInfo(E adapterAdInfo) {
        this.adapterAdInfo = adapterAdInfo;
    }

    /**
     * 注册关闭按钮，点击时交给 {@link #onCloseClick(View)}
     */
    public void registerCloseView(View closeView) {
        if (closeView == null) {
            return;
        }
        // Replaces any click listener already set on the view.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick(v);
            }
        });
    }

    @Override
    public boolean hasExpired() {
        // Always false here; subclasses may override it.
        return false;
    }

    @Override
    public boolean isReleased() {
        return released;
    }

    @Override
    public void release() {
        if (released) {
            return;
        }
        released = true;
        releaseAdapter();
        adListener = null;
        adapterAdInfo = null;
    }

    public abstract void releaseAdapter();

    public abstract void onCloseClick(View v);

    public abstract void onAdContainerClick(View v);

    public abstract void onActionClick(ViewGroup container, View v);
}
