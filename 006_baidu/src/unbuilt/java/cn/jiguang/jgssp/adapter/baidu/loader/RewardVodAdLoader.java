/*
 * Loads a Baidu reward video ad for three callers: a direct loadAd, init followed by bid, or
 * parallelLoad. Each caller fills the shared ad, params and listener fields and then calls
 * loadWhenReady, which loads only when all of them are usable. A fresh load builds the adapter,
 * then the SDK ad around it, applies playback and download settings plus optional user id and
 * custom data from the ad's local extras, and starts the request. When a bid or parallel callback
 * is set and an adapter already exists, a later load re-notifies receipt instead of requesting
 * again.
 */
package cn.jiguang.jgssp.adapter.baidu.loader;

import android.text.TextUtils;

import cn.jiguang.jgssp.ad.ADJgRewardVodAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.entity.ADJgRewardExtra;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;
import cn.jiguang.jgssp.adapter.baidu.ad.BaiduRewardVodAdapter;
import cn.jiguang.jgssp.adapter.baidu.callback.BidRequestCallback;
import cn.jiguang.jgssp.adapter.baidu.callback.ParallelBidCallback;
import cn.jiguang.jgssp.adapter.baidu.callback.BidCallback;
import cn.jiguang.jgssp.adapter.baidu.bidutil.DownloadTipHelper;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;
import cn.jiguang.jgssp.bid.ADSuyiBidParams;
import cn.jiguang.jgssp.bid.manager.ADSuyiBidManager;
import cn.jiguang.jgssp.parallel.interf.ADSuyiParallelCallback;
import cn.jiguang.jgssp.parallel.interf.ADSuyiPreLoadParams;
import cn.jiguang.jgssp.parallel.interf.ParallelAdLoadController;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import com.baidu.mobads.sdk.api.RewardVideoAd;

public class RewardVodAdLoader implements ADSuyiAdapterLoader<ADJgRewardVodAd,ADJgRewardVodAdListener>, ADSuyiBidManager, ParallelAdLoadController {

    private ADJgRewardVodAd rewardVodAd;
    private ADSuyiAdapterParams adapterParams;
    private ADJgRewardVodAdListener listener;

    /**
     * This adapter is created per fresh load. Its presence alongside bidAdapter is what triggers
     * the reuse path.
     */
    private BaiduRewardVodAdapter rewardVodLoadListener;
    /**
     * The SDK ad is built with rewardVodLoadListener as its listener, so the adapter must exist
     * before it.
     */
    private RewardVideoAd rewardVideoAd;
    /**
     * Only bid or parallelLoad sets this. It is null on the plain loadAd path.
     */
    private BidCallback bidAdapter;

    @Override
    public void loadAd(ADJgRewardVodAd ad, ADSuyiAdapterParams params, ADJgRewardVodAdListener listener) {
      this.rewardVodAd = ad;
      this.adapterParams = params;
      this.listener = listener;
      loadWhenReady();
    }

    @Override
    public void onResumed() {

    }

    @Override
    public void onPaused() {

    }

    /**
     * Drops the SDK ad, releases both adapters, and clears the inputs, so any later loadWhenReady
     * returns early.
     */
    @Override
    public void release() {
        rewardVideoAd = null;
        if(rewardVodLoadListener!=null){
            rewardVodLoadListener.release();
            rewardVodLoadListener = null;
        }
        if(bidAdapter!=null){
            bidAdapter.release();
            bidAdapter = null;
        }


        rewardVodAd = null;
        adapterParams = null;
        listener = null;
    }

    /**
     * Only records state. position and appId are unused, and an ad or listener of another type
     * leaves the old field value.
     */
    @Override
    public void init(ADSuyiPlatformPosId position,String appId, ADSuyiBidParams params) {
        if(params == null){
            return;
        }

        if(params.getSuyiAd() instanceof ADJgRewardVodAd){
            rewardVodAd = (ADJgRewardVodAd) params.getSuyiAd();
        }
        adapterParams = params.getAdapterParams();

        if(params.getListener() instanceof ADJgRewardVodAdListener){
            listener = (ADJgRewardVodAdListener) params.getListener();
        }
    }

    /**
     * Example order: init, then bid loads with a BidRequestCallback. A later loadAd sees both
     * bidAdapter and rewardVodLoadListener set and calls notifyAdReceive without a new request.
     */
    @Override
    public void bid(ADSuyiBidAdapterCallback callback) {
        bidAdapter = new BidRequestCallback(callback);
        loadWhenReady();

    }

    @Override
    public void parallelLoad(ADSuyiPreLoadParams preLoadParams, String appId, ADSuyiParallelCallback callback) {
        if(preLoadParams != null){
            if(preLoadParams.getSuyiAd() instanceof ADJgRewardVodAd){
                rewardVodAd = (ADJgRewardVodAd) preLoadParams.getSuyiAd();
            }
            adapterParams =preLoadParams.getAdapterParams();
            if(preLoadParams.getListener() instanceof ADJgRewardVodAdListener){
                listener = (ADJgRewardVodAdListener) preLoadParams.getListener();
            }

            // This is set before loadWhenReady so the adapter built there reports to the parallel
            // callback.
            bidAdapter = new ParallelBidCallback(callback);
            loadWhenReady();
        }else {
            // Null preload params fail at once through the callback with the "baidu" tag.
            callback.onFailed("baidu","并行请求参数错误");
        }

    }

    /**
     * Returns without any callback when the ad is released or when params, platform, platform pos
     * id or listener is missing.
     */
    private void loadWhenReady() {
        if(ADJgAdUtil.isReleased(rewardVodAd) || adapterParams == null || adapterParams.getPlatform() == null || adapterParams.getPlatformPosId() == null || listener == null){
            return;
        }

        ADSuyiPlatformPosId platformPosId = adapterParams.getPlatformPosId();
        loadRewardVod(rewardVodAd,platformPosId,listener);

    }




    /**
     * 加载百度激励视频
     */
    private void loadRewardVod(final ADJgRewardVodAd jgRewardVodAd,  ADSuyiPlatformPosId platformPosId,
                               ADJgRewardVodAdListener adRewardVodListener) {
        // Reuse requires both fields. With bidAdapter null, each call builds a new adapter and SDK
        // ad, replacing the earlier ones.
        if (null != bidAdapter && null != rewardVodLoadListener) { // 竞价已加载过时直接回传已加载的广告
            rewardVodLoadListener.notifyAdReceive();
            return;
        }

        rewardVodLoadListener = new BaiduRewardVodAdapter(platformPosId.getPlatformPosId(), adRewardVodListener, bidAdapter);
        rewardVideoAd = new RewardVideoAd(jgRewardVodAd.getActivity(), platformPosId.getPlatformPosId(), rewardVodLoadListener);
        // These settings are applied to every fresh SDK ad before load, regardless of extras.
        rewardVideoAd.setShowDialogOnSkip(true);
        rewardVideoAd.setUseRewardCountdown(true);
        // The download confirmation policy is read from DownloadTipHelper each time a new ad is
        // built.
        rewardVideoAd.setDownloadAppConfirmPolicy(DownloadTipHelper.getDownloadTipMode());

        ADJgExtraParams localExtraParams = jgRewardVodAd.getLocalExtraParams(); //获取外部设置的透传信息，并在创建激励视频时回传
        if (null != localExtraParams) {
            ADJgRewardExtra rewardExtra = localExtraParams.getRewardExtra();
            if (null != rewardExtra) {
                // Each value is applied independently. Example: a null or empty userId is skipped
                // while a non-empty custom is still set.
                String userId = rewardExtra.getUserId();
                if (null != rewardVideoAd && !TextUtils.isEmpty(userId)) {
                    rewardVideoAd.setUserId(userId);
                }
                String custom = rewardExtra.getCustom();
                if (null != rewardVideoAd && !TextUtils.isEmpty(custom)) {
                    rewardVideoAd.setExtraInfo(custom);
                }
            }
        }

        // The adapter receives the SDK ad before load() is called, so it already holds that ad
        // when loading begins.
        rewardVodLoadListener.setRewardVideoAd(rewardVideoAd);
        rewardVideoAd.load(); // 加载激励视频广告

    }


}
