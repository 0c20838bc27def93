/*
 * Loads a splash ad and turns its lifecycle into listener events. requestAd connects the splash
 * container to the caller's listener, then fills ADExtraData with an immersive flag, a size
 * defaulting to the full screen, ad type, reward data and count, and loads with the ad object's
 * context. For the "flow" ad type it also turns on auto-skip and custom skip views.
 * notifyAdReceive sets adReceived, which changes callFailed: once the ad has been delivered, a
 * failure closes it instead of reporting an error. Countdown ticks, rewards and skips are
 * forwarded with the current info.
 */
package cn.jiguang.jgssp.ad.adapter.loader;

import android.view.ViewGroup;

import cn.jiguang.jgssp.internal.util.ScreenUtil;
import cn.jiguang.jgssp.ad.ADJgSplashAd;
import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.bean.ADSplashInfo;
import cn.jiguang.jgssp.ad.adapter.listener.ADSplashListener;
import cn.jiguang.jgssp.ad.entity.ADJgAdSize;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.entity.ADJgRewardExtra;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.biz.widget.SplashAdContainer;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import java.util.Map;

public class ADSplashLoader extends ADBaseLoader<ADJgSplashAd, ADJgSplashAdListener, ADSplashListener, ADSplashInfo> {

    /**
     * Set only when the ad is delivered to the listener; nothing shown here resets it.
     */
    private boolean adReceived;

    @Override
    protected final void createListener(ADJgSplashAdListener adListener) {
        this.listener = new ADSplashListener(getPosId(), getPosName(), adListener);
    }

    @Override
    protected

    final void createBidListener(ADJgSplashAdListener adListener) {
        //建立一个Bid Listener
        this.listener = new ADSplashListener(getPosId(), getPosName(), adListener);
    }

    @Override
    protected final void createParallelListener(ADJgSplashAdListener adListener) {
        this.listener = new ADSplashListener(getPosId(), getPosName(), adListener);
    }

    @Override
    protected final void requestAd() {
        if (ADJgAdUtil.isReleased(mADSSPAd)) {
            return;
        }
        //参数可能不存在
        if (null == adapterParams || null == adapterParams.getPlatform() || null == adapterParams.getPlatformPosId() || null == listener) {
            return;
        }

        // The container reports to the caller's listener directly, and this link is made before
        // the load starts.
        if (mADSSPAd.getContainer() != null && listener.getAdListener() != null) {
            mADSSPAd.getContainer().setSplashAdListener(listener.getAdListener());
        }

        ADJgExtraParams extraParams = mADSSPAd.getLocalExtraParams();
        // The size defaults to the full screen. With an ad size of 720x0, width becomes 720 and
        // height stays the screen height.
        int adWidth = ScreenUtil.getScreenWidth(mADSSPAd.getContext()), adHeight = ScreenUtil.getScreenHeight(mADSSPAd.getContext());
        boolean adShakeDisable = false;
        Map<String, Object> extraMap = null;
        String rewardUserId = "", rewardCustom = "";
        if (extraParams != null) {
            adShakeDisable = extraParams.isAdShakeDisable();
            ADJgAdSize adSize = extraParams.getAdSize();
            if (adSize != null) {
                adWidth = adSize.getWidth() > 0 ? adSize.getWidth() : adWidth;
                adHeight = adSize.getHeight() > 0 ? adSize.getHeight() : adHeight;
            }
            extraMap = extraParams.getExtraMap();
            ADJgRewardExtra rewardExtra = extraParams.getRewardExtra();
            if (rewardExtra != null) {
                rewardUserId = rewardExtra.getUserId();
                rewardCustom = rewardExtra.getCustom();
            }
        }

        ADExtraData extraData = new ADExtraData();
        extraData.setImmersive(mADSSPAd.isImmersive());
        extraData.setAdShakeDisable(adShakeDisable);
        extraData.setAdWidth(adWidth);
        extraData.setAdHeight(adHeight);
        String adType = adapterParams.getPlatformPosId().getAdType();
        // Comparing from the literal keeps a null ad type from throwing; only "flow" changes the
        // skip behaviour.
        if ("flow".equals(adType)) {
            mADSSPAd.setAutoSkip(true);
            mADSSPAd.setAllowCustomSkipView(true);
        }
        extraData.setAdType(adType);
        extraData.setExtraMap(extraMap);
        extraData.setRewardUserId(rewardUserId);
        extraData.setRewardCustom(rewardCustom);
        extraData.setAdCount(adapterParams.getCount());
        // This loader loads with the context rather than the activity, and sends the position id
        // without hyphens.
        adapterLoadAd(mADSSPAd.getContext(), getPosId().replaceAll("-", ""), extraData);
    }

    @Override
    protected final void createInfo() {
        info = new ADSplashInfo(adapterParams, this);
    }

    @Override
    protected final void notifyAdReceive() {
        // The flag is set only when an info and a listener exist, so a delivery that fails this
        // check still reports errors later.
        if (null != info && null != listener) {
            adReceived = true;
            listener.onAdReceive(info);
        }
    }

    public void adapterShow(ViewGroup adContainer) {

    }

    /**
     * The remaining time goes to the listener unchanged, in the whole seconds the adapters report.
     */
    public final void callTick(long millisUntilFinished) {
        if (null != listener) {
            listener.onADTick(millisUntilFinished);
        }
    }

    public final void callReward() {
        if (null != listener) {
            listener.onReward(info);
        }
    }

    public final void callSkip() {
        if (null != listener) {
            listener.onAdSkip(info);
        }
    }

    /**
     * Returns false in this class, so isSetSkipView is false unless a subclass overrides this.
     */
    public boolean isShowCustomSkip() {
        return false;
    }

    @Override
    public final void callFailed(int code, String msg) {
        // once the ad has been delivered, a failure closes it instead of reporting an error
        if (adReceived) {
            this.callClose();
        } else {
            super.callFailed(code, msg);
        }
    }

    public final boolean isSetSkipView() {
        // With no ad object or no container, no custom skip view is in use.
        if (mADSSPAd == null || mADSSPAd.getContainer() == null) {
            return false;
        }
        // True only when the container has a skip view set and this loader allows a custom skip.
        return ((SplashAdContainer) mADSSPAd.getContainer()).isSetSkipView() && isShowCustomSkip();
    }

    @Override
    public final void release() {
        adapterRelease();
        if (info != null) {
            info.release();
        }
        // The platform side is freed first, then the info, and the base-class state last.
        super.release();
    }
}
