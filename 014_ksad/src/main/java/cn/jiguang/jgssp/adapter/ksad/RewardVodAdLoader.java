/*
 * Loads and plays one rewarded video. adapterLoadAd stores the position id and extra data, then
 * requests at once if init has already succeeded on this instance, or waits for KsInitializer to
 * call onSuccess or onFail. requestKsAd passes any reward callback data to the scene and saves
 * mute and orientation for adapterShow. adapterShow builds the play config from them and maps the
 * SDK's playback and reward events onto the base loader's callbacks. The loaded ad also backs
 * adapterBiddingResult and hasExpired.
 */
package cn.jiguang.jgssp.adapter.ksad;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.Nullable;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADRewardLoader;
import cn.jiguang.jgssp.adapter.ksad.exposure.wrapper.RewardVideoAdWrapper;
import cn.jiguang.jgssp.adapter.ksad.init.KsInitializer;
import cn.jiguang.jgssp.adapter.ksad.util.EcpmUtils;
import cn.jiguang.jgssp.adapter.ksad.support.LongParser;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RewardVodAdLoader extends ADRewardLoader implements KsInitCallback {

    private String posId;
    private ADExtraData extraData;
    private boolean muted;
    private boolean landscape;

    private KsRewardVideoAd rewardAd;

    private boolean sdkInitialized;//sdk是否初始化完成

    @Override
    public void adapterShow(Context context) {
        // The SDK show call takes an Activity, so a null or non-Activity context, or a missing ad,
        // returns without any callback.
        if (null == context || !(context instanceof Activity)) {
            return;
        }

        if (rewardAd == null) {
            return;
        }

        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                .showLandscape(landscape)
                .videoSoundEnable(!muted)
                .build();
        rewardAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            // Both reward overloads report a reward; the map form passes the SDK's extras on.
            @Override
            public void onRewardVerify() {
                callReward();
            }

            @Override
            public void onRewardVerify(Map<String, Object> extras) {
                callReward(extras);
            }

            @Override
            public void onExtraRewardVerify(int rewardType) {

            }

            @Override
            public void onPageDismiss() {
                // The close is reported when the player page is dismissed.
                callClose();
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                // The extra code is kept only as text: code 3 with extra 5 reaches callVideoError
                // as (3, "extraCode : 5").
                callVideoError(code, "extraCode : " + extra);
            }

            @Override
            public void onVideoPlayEnd() {
                callVideoComplete();
            }

            @Override
            public void onVideoSkipToEnd(long playDuration) {

            }

            @Override
            public void onVideoPlayStart() {
                // Exposure is counted at video start.
                callExpose();
            }

            @Override
            public void onAdClicked() {
                callClick();
            }

            @Override
            public void onRewardStepVerify(int i, int i1) {

            }
        });

        rewardAd.showRewardVideoAd((Activity) context, videoPlayConfig);
    }

    @Override
    public void adapterLoadAd(Context context, String posId, ADExtraData extraData) {
        this.posId = posId;
        this.extraData = extraData;
        loadAfterInit();
    }

    private void loadAfterInit() {
        if (sdkInitialized) {
            requestKsAd();
        } else {
            KsInitializer.getInstance().reinitIfAppIdChanged();
            KsInitializer.getInstance().start(this);
        }
    }

    private void requestKsAd() {
        long newPosId = LongParser.parseLong(posId);
        if (newPosId == 0) {
            callFailed(-1, "广告位ID解析失败");
            return;
        }
        KsScene.Builder builder = new KsScene.Builder(newPosId);
        // With null extraData the load still goes ahead, and mute and orientation keep their
        // earlier values (false on a new instance).
        if (extraData != null) {
            // Reward callback data is set on the scene only when the map is non-null and has at
            // least one entry.
            if (extraData.getRewardCallbackExtraData() != null && extraData.getRewardCallbackExtraData().size() > 0) {
                builder.rewardCallbackExtraData(extraData.getRewardCallbackExtraData());
            }
            muted = extraData.isMute();
            int orientation = extraData.getScreenOrientation();
            landscape = (Configuration.ORIENTATION_LANDSCAPE == orientation);

        }

        KsScene scene = builder.build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                callFailed(code, msg);
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
                if (list != null && list.size() > 0) {
                    // Success or failure is decided here, using the first ad's eCPM as the price;
                    // an empty or null list fails with -20110.
                    rewardAd = list.get(0);
                    callSuccess(rewardAd.getECPM());
                } else {
                    callFailed(-20110, "返回的广告数据为空");
                }
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                // This callback only reports that the video is cached; its list is not read.
                callVideoCache();
            }
        });
    }

    @Override
    public void adapterRelease() {
        extraData = null;
        rewardAd = null;
    }

    @Override
    public void onSuccess() {
        if (!sdkInitialized) {
            sdkInitialized = true;
            requestKsAd();
        }
    }

    @Override
    public void onFail(int code, String msg) {
        callFailed(code, msg);
    }


    @Override
    public void adapterBiddingResult(int code, ArrayList<Double> prices) {
        if (null == rewardAd) {
            return;
        }
        RewardVideoAdWrapper bidWrapper = new RewardVideoAdWrapper(rewardAd);
        // When code equals 10009 the prices go to applyBidPrice; any other code sends them, with
        // the code, to reportExposureFailure.
        if (code == 10009) {
            EcpmUtils.applyBidPrice(bidWrapper, prices);
        } else {
            EcpmUtils.reportExposureFailure(bidWrapper, code, prices);
        }
    }

    @Override
    public boolean hasExpired() {
        // Having no ad, including after adapterRelease, counts as expired; otherwise expiry is the
        // inverse of isAdEnable().
        if (null != rewardAd) {
            return !rewardAd.isAdEnable();
        }
        return true;
    }

}
