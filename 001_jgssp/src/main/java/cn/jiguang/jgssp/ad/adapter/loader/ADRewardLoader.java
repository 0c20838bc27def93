/*
 * Loads a rewarded video ad and forwards its playback events. requestAd copies the reward user id,
 * custom string and reward callback data from the local extra params into the ADExtraData, along
 * with shake, mute, orientation and count. It then starts adapterLoadAd with the hyphen-free
 * position id. After the load, the callReward and callVideo methods pass each event to the
 * listener together with the current info. Every forwarding method drops the event when the
 * listener is null.
 */
package cn.jiguang.jgssp.ad.adapter.loader;

import android.content.Context;

import cn.jiguang.jgssp.ad.ADJgRewardVodAd;
import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.bean.ADRewardInfo;
import cn.jiguang.jgssp.ad.adapter.listener.ADRewardListener;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.entity.ADJgRewardExtra;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import java.util.Map;

public class ADRewardLoader extends ADBaseLoader<ADJgRewardVodAd, ADJgRewardVodAdListener, ADRewardListener, ADRewardInfo> {


    @Override
    protected final void createListener(ADJgRewardVodAdListener adListener) {
        this.listener = new ADRewardListener(getPosId(), getPosName(), adListener);
    }

    @Override
    protected

    final void createBidListener(ADJgRewardVodAdListener adListener) {
        //建立一个Bid Listener
        this.listener = new ADRewardListener(getPosId(), getPosName(), adListener);
    }

    @Override
    protected final void createParallelListener(ADJgRewardVodAdListener adListener) {
        this.listener = new ADRewardListener(getPosId(), getPosName(), adListener);
    }

    @Override
    protected final void requestAd() {
        // A released ad object stops the request before any parameters are read.
        if (ADJgAdUtil.isReleased(mADSSPAd)) {
            return;
        }
        //参数可能不存在
        if (null == adapterParams || null == adapterParams.getPlatform() || null == adapterParams.getPlatformPosId() || null == listener) {
            return;
        }
        ADJgExtraParams extraParams = mADSSPAd.getLocalExtraParams();
        // Without a reward extra, user id and custom data go out as empty strings and the callback
        // data as null.
        String rewardUserId = "", rewardCustom = "";
        boolean adShakeDisable = false;
        Map rewardCallbackExtraData = null;
        Map<String, Object> extraMap = null;
        if (extraParams != null) {
            adShakeDisable = extraParams.isAdShakeDisable();
            ADJgRewardExtra rewardExtra = extraParams.getRewardExtra();
            if (rewardExtra != null) {
                rewardUserId = rewardExtra.getUserId();
                rewardCustom = rewardExtra.getCustom();
                rewardCallbackExtraData = rewardExtra.getRewardCallbackExtraData();
            }
            extraMap = extraParams.getExtraMap();
        }

        ADExtraData extraData = new ADExtraData();
        extraData.setAdShakeDisable(adShakeDisable);
        extraData.setMute(mADSSPAd.isMute());
        extraData.setRewardUserId(rewardUserId);
        extraData.setRewardCustom(rewardCustom);
        extraData.setExtraMap(extraMap);
        extraData.setRewardCallbackExtraData(rewardCallbackExtraData);
        extraData.setScreenOrientation(adapterParams.getPlatformPosId().getScreenOrientation());
        extraData.setAdCount(adapterParams.getCount());

        // The position id loses its hyphens, so "ab-12" is sent as "ab12".
        adapterLoadAd(mADSSPAd.getActivity(), getPosId().replaceAll("-", ""), extraData);
    }

    @Override
    protected void createInfo() {
        info = new ADRewardInfo(adapterParams, this);
    }

    @Override
    protected final void notifyAdReceive() {
        // The info is only passed on once createInfo has built it and a listener exists.
        if (null != info && null != listener) {
            listener.onAdReceive(info);
        }
    }

    public void adapterShow(Context context) {

    }

    /**
     * The reward is forwarded with the current info, which may still be null if no info was built.
     */
    public final void callReward() {
        if (null != listener) {
            listener.onReward(info);
        }
    }

    /**
     * A null map or a missing info leaves the info's reward map unchanged.
     */
    private final void setRewardMap(Map<String, Object> rewardMap) {
        if (null != info && null != rewardMap) {
            info.setRewardMap(rewardMap);
        }
    }

    /**
     * The map is stored on the info before the reward fires, so the listener reads the new map
     * from the info it receives.
     */
    public final void callReward(Map<String, Object> rewardMap) {
        setRewardMap(rewardMap);
        callReward();
    }

    public final void callVideoCache() {
        if (null != listener) {
            listener.onVideoCache(info);
        }
    }

    public final void callVideoComplete() {
        if (null != listener) {
            listener.onVideoComplete(info);
        }
    }

    /**
     * The error code and message go to the listener unchanged, alongside the info.
     */
    public final void callVideoError(int code, String msg) {
        if (null != listener) {
            listener.onVideoError(info, code, msg);
        }
    }

    @Override
    public final void callFailed(int code, String msg) {
        super.callFailed(code, msg);
    }

    @Override
    public final void release() {
        // The platform side is freed before the info and before the base-class cleanup.
        adapterRelease();
        if (info != null) {
            info.release();
        }
        super.release();
    }

}
