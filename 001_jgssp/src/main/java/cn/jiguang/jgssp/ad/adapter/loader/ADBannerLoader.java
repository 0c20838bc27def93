/*
 * Loads banner ads through the common loader flow. A listener is created for whichever mode
 * started the load (normal, bid or parallel). requestAd works out the banner size and extra data
 * and hands them to adapterLoadAd, and on success createInfo builds an ADBannerInfo that
 * notifyAdReceive delivers. release frees the adapter first, then the info, then the shared state
 * held in the base class.
 */
package cn.jiguang.jgssp.ad.adapter.loader;

import android.view.ViewGroup;

import cn.jiguang.jgssp.internal.util.ScreenUtil;
import cn.jiguang.jgssp.ad.ADJgBannerAd;
import cn.jiguang.jgssp.ad.adapter.bean.ADBannerInfo;
import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.listener.ADBannerListener;
import cn.jiguang.jgssp.ad.entity.ADJgAdSize;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import java.util.Map;

/**
 * banner加载类
 */
public class ADBannerLoader extends ADBaseLoader<ADJgBannerAd, ADJgBannerAdListener,
        ADBannerListener, ADBannerInfo> {


    public void adapterShow(ViewGroup container) {

    }

    /**
     * All three listener hooks build the same ADBannerListener, so banner events reach the app
     * listener in the same way in normal, bid and parallel loading.
     */
    @Override
    protected final void createListener(ADJgBannerAdListener listener) {
        this.listener = new ADBannerListener(getPosId(), getPosName(), listener);
    }

    @Override
    protected final void createBidListener(ADJgBannerAdListener listener) {
        this.listener = new ADBannerListener(getPosId(), getPosName(), listener);
    }

    @Override
    protected final void createParallelListener(ADJgBannerAdListener listener) {
        this.listener = new ADBannerListener(getPosId(), getPosName(), listener);
    }

    @Override
    protected final void requestAd() {
        // Nothing is requested, and no failure is reported, when the ad is released or when a
        // required parameter or the listener is missing.
        if (ADJgAdUtil.isReleased(mADSSPAd) || adapterParams == null || adapterParams.getPlatform() == null
                || adapterParams.getPlatformPosId() == null || listener == null) {
            return;
        }
        ADExtraData extraData = new ADExtraData();
        ADJgExtraParams extraParams = mADSSPAd.getLocalExtraParams();
        // The width defaults to the screen width and is replaced only by a positive width from the
        // app's extra params.
        int adWidth = ScreenUtil.getScreenWidth(mADSSPAd.getActivity());
        Map<String, Object> extraMap = null;
        if (extraParams != null) {
            ADJgAdSize adSize = extraParams.getAdSize();
            if (adSize != null && adSize.getWidth() > 0) {
                adWidth = adSize.getWidth();
            }
            extraMap = extraParams.getExtraMap();
        }
        ADJgAdSize platformAdSize = adapterParams.getPlatformPosId().getAdSize();
        if (adapterParams.getPlatformPosId().getAdSize() == null) {
            platformAdSize = new ADJgAdSize(640, 100);
        }
        // The height keeps the platform size's aspect ratio at the chosen width. For example, a
        // width of 1080 with the 640x100 default gives 1080 / 6.4 = 168.75, cut to 168.
        int adHeight = (int) (adWidth / ((float) platformAdSize.getWidth() / platformAdSize.getHeight()));
        extraData.setAdShakeDisable(false);
        extraData.setAdWidth(adWidth);
        extraData.setAdHeight(adHeight);
        extraData.setAdType(adapterParams.getPlatformPosId().getAdType());
        extraData.setExtraMap(extraMap);
        extraData.setAdCount(adapterParams.getCount());

        // Dashes are removed from the position id before it is passed to the adapter.
        adapterLoadAd(mADSSPAd.getActivity(), getPosId().replaceAll("-", ""), extraData);
    }

    @Override
    protected void createInfo() {
        info = new ADBannerInfo(adapterParams, this);
    }

    @Override
    protected final void notifyAdReceive() {
        if (info != null && listener != null) {
            listener.onAdReceive(info);
        }
    }

    @Override
    public final void callFailed(int code, String error) {
        super.callFailed(code, error);
    }

    @Override
    public final void release() {
        // Adapter resources are freed before the info, and both before the base class clears the
        // listener and params.
        adapterRelease();
        if (info != null) {
            info.release();
        }
        super.release();
    }


}
