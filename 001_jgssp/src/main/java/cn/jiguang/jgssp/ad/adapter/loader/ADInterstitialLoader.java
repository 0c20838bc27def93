/*
 * Builds the request options for an interstitial ad and starts the platform load. requestAd reads
 * the ad object's local extra params and the platform position into an ADExtraData, then calls
 * adapterLoadAd with the position id stripped of hyphens. The three listener factories all wrap
 * the caller's listener in the same ADInterstitialListener, so normal, bidding and parallel modes
 * report through one listener type. createInfo pairs adapterParams with this loader in an
 * ADInterstitialInfo, and notifyAdReceive hands that info to the listener once both exist.
 */
package cn.jiguang.jgssp.ad.adapter.loader;

import android.content.Context;

import cn.jiguang.jgssp.ad.ADJgInterstitialAd;
import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.bean.ADInterstitialInfo;
import cn.jiguang.jgssp.ad.adapter.listener.ADInterstitialListener;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import java.util.Map;

public class ADInterstitialLoader extends ADBaseLoader<ADJgInterstitialAd, ADJgInterstitialAdListener, ADInterstitialListener, ADInterstitialInfo> {

    @Override
    protected final void createListener(ADJgInterstitialAdListener adListener) {
        this.listener = new ADInterstitialListener(getPosId(), getPosName(), adListener);
    }

    @Override
    protected


    final void createBidListener(ADJgInterstitialAdListener adListener) {
        //建立一个Bid Listener
        this.listener = new ADInterstitialListener(getPosId(), getPosName(), adListener);
    }

    @Override
    protected final void createParallelListener(ADJgInterstitialAdListener adListener) {
        this.listener = new ADInterstitialListener(getPosId(), getPosName(), adListener);
    }

    @Override
    protected final void requestAd() {
        // A request for an ad object that was already released is dropped here, so nothing loads
        // for a discarded ad.
        if (ADJgAdUtil.isReleased(mADSSPAd)) {
            return;
        }
        //参数可能不存在
        if (null == adapterParams || null == adapterParams.getPlatform() || null == adapterParams.getPlatformPosId() || null == listener) {
            return;
        }

        ADJgExtraParams extraParams = mADSSPAd.getLocalExtraParams();
        // Without local extra params, shake stays enabled and no extra map is passed on.
        boolean adShakeDisable = false;
        Map<String, Object> extraMap = null;
        if (extraParams != null) {
            adShakeDisable = extraParams.isAdShakeDisable();
            extraMap = extraParams.getExtraMap();
        }

        ADExtraData extraData = new ADExtraData();
        extraData.setAdShakeDisable(adShakeDisable);
        extraData.setMute(mADSSPAd.isMute());
        extraData.setContentSize(adapterParams.getPlatformPosId().getContentSize());
        extraData.setExtraMap(extraMap);
        extraData.setScreenOrientation(adapterParams.getPlatformPosId().getScreenOrientation());
        extraData.setAdCount(adapterParams.getCount());

        // Hyphens are removed from the position id, so "1234-5678" is sent as "12345678".
        adapterLoadAd(mADSSPAd.getActivity(), getPosId().replaceAll("-", ""), extraData);
    }

    @Override
    protected void createInfo() {
        info = new ADInterstitialInfo(adapterParams, this);
    }

    @Override
    protected final void notifyAdReceive() {
        // Nothing is delivered until createInfo has run and a listener exists.
        if (null != info && null != listener) {
            listener.onAdReceive(info);
        }
    }

    public void adapterShow(Context context) {

    }

    @Override
    public final void callFailed(int code, String msg) {
        super.callFailed(code, msg);
    }

    @Override
    public final void release() {
        // The platform side is freed first, then the info, and the base-class state last.
        adapterRelease();
        if (info != null) {
            info.release();
        }
        super.release();
    }
}
