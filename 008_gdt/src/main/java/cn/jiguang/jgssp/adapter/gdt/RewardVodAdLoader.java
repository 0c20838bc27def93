/*
 * Loads and shows a GDT reward video ad. adapterLoadAd reads the user id, custom data and mute
 * flag from extraData, creates the RewardVideoAD, optionally attaches server-side verification
 * data and starts loading. The listener maps load, cache, expose, reward, click, completion, close
 * and error to the ADRewardLoader base, and onReward passes the SDK's map through unchanged.
 * adapterShow, hasExpired and adapterBiddingResult act on the rewardVideoAd field, and until a
 * load has created it they do nothing or report the ad as expired.
 */
package cn.jiguang.jgssp.adapter.gdt;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADRewardLoader;
import cn.jiguang.jgssp.adapter.gdt.download.DownloadConfirmHelper;
import cn.jiguang.jgssp.adapter.gdt.util.BiddingNotifier;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Map;

/**
 * RewardVod 激励视频广告适配器
 */
public class RewardVodAdLoader extends ADRewardLoader {

    /**
     * This field is package-private and shared by the listener and by the show, expiry and bidding
     * methods.
     */
    RewardVideoAD rewardVideoAd;

    @Override
    public void adapterLoadAd(Context context, String posID, ADExtraData extraData) {
        String rewardUserId = "";
        String rewardCustom = "";
        // Defaults to muted when no extraData is given.
        boolean mute = true;
        if (extraData != null) {
            rewardUserId = extraData.getRewardUserId();
            rewardCustom = extraData.getRewardCustom();
            mute = extraData.isMute();
        }
        // 构造参数为是否开启声音
        mute = !mute;
        rewardVideoAd = new RewardVideoAD(context, posID, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // The download confirmation listener is attached before callSuccess, so it is in
                // place before showAD.
                if (rewardVideoAd != null) {
                    if (DownloadConfirmHelper.shouldShowDownloadTip())
                        rewardVideoAd.setDownloadConfirmListener(DownloadConfirmHelper.dialogConfirmListener);
                    callSuccess(rewardVideoAd.getECPM());
                }
            }

            @Override
            public void onVideoCached() {
                callVideoCache();
            }

            @Override
            public void onADShow() {

            }

            @Override
            public void onADExpose() {
                callExpose();
            }

            @Override
            public void onReward(Map<String, Object> map) {
                callReward(map);
            }

            @Override
            public void onADClick() {
                callClick();
            }

            @Override
            public void onVideoComplete() {
                callVideoComplete();
            }

            @Override
            public void onADClose() {
                callClose();
            }

            @Override
            public void onError(AdError adError) {
                if (adError != null) {
                    callFailed(adError.getErrorCode(), adError.getErrorMsg());
                }
            }
        }, mute);
        // TextUtils.isEmpty treats null and empty alike, so verification options are set when
        // either value is non-empty, such as a user id with empty custom data.
        if (!TextUtils.isEmpty(rewardUserId) || !TextUtils.isEmpty(rewardCustom)) {
            ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                    .setUserId(rewardUserId)
                    .setCustomData(rewardCustom)
                    .build();
            rewardVideoAd.setServerSideVerificationOptions(options);
        }
        rewardVideoAd.loadAD();

    }

    @Override
    public void adapterBiddingResult(int code, ArrayList<Double> prices) {
        if (rewardVideoAd == null) return;
        // 10009：竞价胜出
        if (code == 10009) {
            BiddingNotifier.notifyWin(rewardVideoAd, prices);
        } else {
            BiddingNotifier.notifyLoss(rewardVideoAd, code, prices);
        }
    }

    @Override
    public boolean hasExpired() {
        return rewardVideoAd != null ? !rewardVideoAd.isValid() : true;
    }

    @Override
    public void adapterShow(Context context) {
        if (rewardVideoAd != null) {
            rewardVideoAd.showAD();
        }
    }

    @Override
    public void adapterRelease() {
    }
}
