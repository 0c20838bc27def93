/*
 * Loads a KsRewardVideoAd and plays it on an Activity, forwarding playback, reward and close
 * events to the base loader. Loading follows the shared lazy-init path: a direct request once this
 * instance has seen init succeed, otherwise KsSdkInitializer.start with this loader as the
 * callback. Two load callbacks report separately: onRewardVideoResult reports success with the
 * ad's ECPM, while onRewardVideoAdLoad signals that the video is cached. Mute, orientation and
 * reward callback data come from the extra data at request time. The kept ad then drives showing,
 * expiry checks and bidding results.
 */
package cn.jiguang.jgssp.adapter.ksad;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.Nullable;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADRewardLoader;
import cn.jiguang.jgssp.adapter.ksad.exposure.wrapper.RewardVideoAdWrapper;
import cn.jiguang.jgssp.adapter.ksad.init.KsSdkInitializer;
import cn.jiguang.jgssp.adapter.ksad.util.EcpmUtils;
import cn.jiguang.jgssp.adapter.ksad.util.NumberParser;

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

    /**
     * Set on the first init success; it guards onSuccess against requesting twice.
     */
    private boolean sdkInited = false;
    private String posId;
    private ADExtraData extraData;
    private KsRewardVideoAd rewardAd;
    private boolean landscape;
    private boolean muted;

    private void loadAfterInit() {
        if(sdkInited){
            requestRewardAd();
        } else{
            KsSdkInitializer.getInstance().reinitIfAppIdChanged();
            KsSdkInitializer.getInstance().start(this);
        }
    }

    private void requestRewardAd(){
        long realPosId = NumberParser.parseLongSafely(posId);
        // A position ID that parses to 0 fails with code -1 without calling the SDK.
        if(realPosId == 0){
            callFailed(-1, "广告位ID解析失败");
            return;
        }

        KsScene.Builder builder = new KsScene.Builder(realPosId);
        if(null != extraData){
            // Reward callback data is attached only when the map is non-empty; a null or empty map
            // leaves the builder untouched.
            if(null != extraData.getRewardCallbackExtraData() && extraData.getRewardCallbackExtraData().size() > 0){
                builder.rewardCallbackExtraData(extraData.getRewardCallbackExtraData());
            }
            muted = extraData.isMute();
            // orientation 2 means landscape
            landscape = Configuration.ORIENTATION_LANDSCAPE == extraData.getScreenOrientation();
        }
        KsScene scene = builder.build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                callFailed(code, msg);
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> adLoadList) {
                // Only the first ad is kept; a null or empty result fails with code -20110.
                if(adLoadList != null && adLoadList.size() > 0){
                    rewardAd = adLoadList.get(0);
                    callSuccess(rewardAd.getECPM());
                } else{
                    callFailed(-20110, "返回的广告数据为空");
                }
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
                // This fires separately from the result callback, so the cache signal is reported
                // independently of the success report.
                callVideoCache();
            }
        });
    }

    @Override
    public void adapterShow(Context context) {
        // showRewardVideoAd takes an Activity; any other context, or null, returns without
        // showing.
        if(null == context || !(context instanceof Activity)){
            return;
        }

        // Built from fields set during the request: for example, mute on with landscape
        // orientation gives a landscape video with sound off.
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                .showLandscape(landscape)
                .videoSoundEnable(!muted)
                .build();
        rewardAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                callClick();
            }

            @Override
            public void onPageDismiss() {
                // Page dismissal, not a dedicated close callback, is reported as the close.
                callClose();
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                // The SDK's extra code goes into the message text, since callVideoError takes only
                // one code.
                callVideoError(code, "extraCode : " + extra);
            }

            @Override
            public void onVideoPlayEnd() {
                callVideoComplete();
            }

            @Override
            public void onVideoSkipToEnd(long l) {
                
            }

            @Override
            public void onVideoPlayStart() {
                // Exposure is counted when playback starts.
                callExpose();
            }

            @Override
            public void onRewardVerify() {
                callReward();
            }

            // Both reward overloads grant the reward; this one also passes the SDK's map along.
            @Override
            public void onRewardVerify(Map<String, Object> map) {
                callReward(map);
            }

            @Override
            public void onRewardStepVerify(int i, int i1) {
                
            }

            @Override
            public void onExtraRewardVerify(int i) {
                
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

    @Override
    public void onSuccess() {
        if(!sdkInited){
            sdkInited = true;
            requestRewardAd();
        }
    }

    @Override
    public void onFail(int code, String msg) {
        callFailed(code, msg);
    }

    @Override
    public boolean hasExpired() {
        // With no ad loaded this returns true, so a not-yet-loaded ad counts as expired; otherwise
        // it returns the inverse of isAdEnable.
        if(null != rewardAd){
            return !rewardAd.isAdEnable();
        }
        return true;
    }

    @Override
    public void adapterBiddingResult(int code, ArrayList<Double> auctionPriceList) {
        // Without a loaded ad there is no price to apply or loss to report.
        if(null == rewardAd){
            return;
        }
        RewardVideoAdWrapper adWrapper = new RewardVideoAdWrapper(rewardAd);
        // 10009 marks a won bid
        if(code == 10009){
            EcpmUtils.applyBidPrice(adWrapper, auctionPriceList);
        } else{
            EcpmUtils.reportExposureFailure(adWrapper, code, auctionPriceList);
        }
    }

    @Override
    public void adapterRelease() {

    }
}
