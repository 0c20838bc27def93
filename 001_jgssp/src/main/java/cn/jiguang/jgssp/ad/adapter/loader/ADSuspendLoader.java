/*
 * Loads a floating (suspend) ad and hands back its info. requestAd fills ADExtraData with a size
 * that defaults to an 80 dp square, the position's ad type, the extra map and the count. It then
 * calls adapterLoadAd with the activity and the hyphen-free position id. The shake flag it sends
 * is always false, since the local extra params' shake setting is not read here. createInfo wraps
 * the params and this loader in an ADSuspendInfo, which notifyAdReceive passes to the listener.
 */
package cn.jiguang.jgssp.ad.adapter.loader;

import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.ADJgSuspendAd;
import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.bean.ADSuspendInfo;
import cn.jiguang.jgssp.ad.adapter.listener.ADSuspendListener;
import cn.jiguang.jgssp.ad.entity.ADJgAdSize;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.listener.ADJgSuspendAdListener;
import cn.jiguang.jgssp.util.ADJgAdUtil;
import cn.jiguang.jgssp.util.ADJgDisplayUtil;

import java.util.Map;

public class ADSuspendLoader extends ADBaseLoader<ADJgSuspendAd, ADJgSuspendAdListener, ADSuspendListener, ADSuspendInfo> {

    @Override
    protected final void createListener(ADJgSuspendAdListener adListener) {
        this.listener = new ADSuspendListener(getPosId(), getPosName(), adListener);
    }

    @Override
    protected

    final void createBidListener(ADJgSuspendAdListener adListener) {
        //建立一个Bid Listener
        this.listener = new ADSuspendListener(getPosId(), getPosName(), adListener);
    }

    /**
     * The parameter shadows the listener field, so the field is written through this.listener.
     */
    @Override
    protected final void createParallelListener(ADJgSuspendAdListener listener) {
        this.listener = new ADSuspendListener(getPosId(), getPosName(), listener);
    }

    @Override
    protected final void requestAd() {
        // A released ad object ends the request before anything is built.
        if (ADJgAdUtil.isReleased(mADSSPAd)) {
            return;
        }
        //参数可能不存在
        if (null == adapterParams || null == adapterParams.getPlatform() || null == adapterParams.getPlatformPosId() || null == listener) {
            return;
        }

        ADJgExtraParams extraParams = mADSSPAd.getLocalExtraParams();
        // The default size is 80 dp converted to pixels on each side. With an ad size of 200x0,
        // width becomes 200 and height stays at that 80 dp value.
        int adWidth = ADJgDisplayUtil.dp2px(80), adHeight = ADJgDisplayUtil.dp2px(80);
        boolean adShakeDisable = false;
        Map<String, Object> extraMap = null;
        if (extraParams != null) {
            ADJgAdSize adSize = extraParams.getAdSize();
            if (adSize != null) {
                adWidth = adSize.getWidth() > 0 ? adSize.getWidth() : adWidth;
                adHeight = adSize.getHeight() > 0 ? adSize.getHeight() : adHeight;
            }
            extraMap = extraParams.getExtraMap();
        }

        ADExtraData extraData = new ADExtraData();
        extraData.setAdShakeDisable(adShakeDisable);
        extraData.setAdWidth(adWidth);
        extraData.setAdHeight(adHeight);
        extraData.setAdType(adapterParams.getPlatformPosId().getAdType());
        extraData.setExtraMap(extraMap);
        extraData.setAdCount(adapterParams.getCount());
        // The position id goes out without hyphens, so "9-9" becomes "99".
        adapterLoadAd(mADSSPAd.getActivity(), getPosId().replaceAll("-", ""), extraData);
    }

    @Override
    protected void createInfo() {
        info = new ADSuspendInfo(adapterParams, this);
    }

    @Override
    protected final void notifyAdReceive() {
        // Nothing is sent until createInfo has built the info and a listener exists.
        if (null != info && null != listener) {
            listener.onAdReceive(info);
        }
    }

    public void adapterShow(ViewGroup adContainer) {

    }

    @Override
    public final void callFailed(int code, String msg) {
        super.callFailed(code, msg);
    }

    @Override
    public final void release() {
        // The platform side is freed before the info and the base-class cleanup.
        adapterRelease();
        if (info != null) {
            info.release();
        }
        super.release();
    }
}
