/*
 * Loads a rewarded video for a placement, either directly through loadAd() or through the bidding
 * pair init() and bid(), with both paths ending in tryLoadAd(). The first load builds the
 * RewardVodAdapter listener and the SDK ad. It applies the skip-dialog, countdown,
 * download-confirm and optional user settings, starts the adapter's timeout and calls load(). Any
 * later load on the same object reuses the SDK ad and calls loadBiddingAd() with the placement's
 * bid token. The callback stored by bid() reaches the adapter only if bid() runs before that first
 * load.
 */
package cn.jiguang.jgssp.adapter.baidu.loader;

import android.text.TextUtils;

import cn.jiguang.jgssp.ad.ADJgRewardVodAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.entity.ADJgRewardExtra;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;
import cn.jiguang.jgssp.adapter.baidu.ads.RewardVodAdapter;
import cn.jiguang.jgssp.adapter.baidu.support.DownloadTipHelper;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;
import cn.jiguang.jgssp.bid.ADSuyiBidParams;
import cn.jiguang.jgssp.bid.manager.ADSuyiBidManager;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import com.baidu.mobads.sdk.api.RewardVideoAd;

public class RewardVodAdLoader implements ADSuyiAdapterLoader<ADJgRewardVodAd,
        ADJgRewardVodAdListener>, ADSuyiBidManager {
    private ADJgRewardVodAd rewardVodAd;
    private ADSuyiAdapterParams adapterParams;
    private ADJgRewardVodAdListener listener;
    private RewardVodAdapter rewardListener;
    private RewardVideoAd rewardVideoAd;
    private ADSuyiBidAdapterCallback bidCallback;

    @Override
    public void loadAd(ADJgRewardVodAd rewardVodAd, ADSuyiAdapterParams adapterParams, ADJgRewardVodAdListener listener) {
        this.rewardVodAd = rewardVodAd;
        this.adapterParams = adapterParams;
        this.listener = listener;
        tryLoadAd();
    }

    /**
     * Returns without reporting anything when the ad is released or a required field is null.
     */
    private void tryLoadAd() {
        if (ADJgAdUtil.isReleased(rewardVodAd) ||
                adapterParams == null ||
                adapterParams.getPlatform() == null ||
                adapterParams.getPlatformPosId() == null ||
                listener == null) {
            return;
        }

        ADSuyiPlatformPosId platformPosId = adapterParams.getPlatformPosId();

        loadRewardVodAd(rewardVodAd, platformPosId, listener);
    }

    private void loadRewardVodAd(ADJgRewardVodAd rewardVodAd, ADSuyiPlatformPosId posId,
                                 ADJgRewardVodAdListener listener) {
        // With the SDK ad already built, loading depends on the bid token, and a null or empty
        // token fails with code -1 so nothing is requested.
        if (rewardVideoAd != null) {
            if (TextUtils.isEmpty(posId.getBidToken())) {
                listener.onAdFailed(new ADJgError(-1, "bid token is null"));
                return;
            }
            rewardVideoAd.loadBiddingAd(posId.getBidToken());
            return;
        }
        // The adapter is created before the SDK ad because the ad's constructor takes it as its
        // listener. bidCallback may still be null at this point.
        rewardListener = new RewardVodAdapter(posId.getPlatformPosId(), listener, bidCallback);
        rewardVideoAd = new RewardVideoAd(rewardVodAd.getActivity(), posId.getPlatformPosId(), rewardListener);
        rewardVideoAd.setShowDialogOnSkip(true);
        rewardVideoAd.setUseRewardCountdown(true);
        // The download confirmation policy comes from DownloadTipHelper, the same source the
        // native loader uses.
        rewardVideoAd.setDownloadAppConfirmPolicy(DownloadTipHelper.getDownloadTipType());
        // User id and custom extra are optional, and each is set only when the local reward extra
        // exists and the string is non-empty.
        ADJgExtraParams localExtraParams = rewardVodAd.getLocalExtraParams();
        if (localExtraParams != null) {
            ADJgRewardExtra rewardExtra = localExtraParams.getRewardExtra();
            if (rewardExtra != null) {
                String userId = rewardExtra.getUserId();
                if (rewardVideoAd != null && !TextUtils.isEmpty(userId)) {
                    rewardVideoAd.setUserId(userId);
                }

                String extraInfo = rewardExtra.getCustom();
                if (rewardVideoAd != null && !TextUtils.isEmpty(extraInfo)) {
                    rewardVideoAd.setExtraInfo(extraInfo);
                }
            }
        }
        // The adapter gets the ad and starts its timeout before load(), so the timer is already
        // running when the request starts. The timeout value is the ad's getTimeout().
        rewardListener.setRewardAd(rewardVideoAd);
        rewardListener.startTimeoutRunnable(rewardVodAd.getTimeout());
        rewardVideoAd.load();
    }

    @Override
    public void onResumed() {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void release() {
        // Releases the adapter and clears every field, so a following tryLoadAd() stops at its
        // null checks.
        rewardVideoAd = null;
        if (rewardListener != null) {
            rewardListener.release();
            rewardListener = null;
        }
        rewardVodAd = null;
        adapterParams = null;
        listener = null;
        bidCallback = null;
    }

    @Override
    public void init(ADSuyiPlatformPosId posId, String extra, ADSuyiBidParams param) {
        if (param != null) {
            if (param.getSuyiAd() instanceof ADJgRewardVodAd) {
                rewardVodAd = (ADJgRewardVodAd) param.getSuyiAd();
            }
            adapterParams = param.getAdapterParams();
            if (param.getListener() instanceof ADJgRewardVodAdListener) {
                listener = (ADJgRewardVodAdListener) param.getListener();
            }
        }
    }

    @Override
    public void bid(ADSuyiBidAdapterCallback callback) {
        this.bidCallback = callback;
        tryLoadAd();
    }
}
