/*
 * Loads a Baidu express interstitial ad through three entry points: a direct loadAd, init followed
 * by bid for bidding, or parallelLoad for preloading. Each entry point stores the ad, adapter
 * params and listener in shared fields, then goes through loadWhenReady, which does nothing until
 * all of them are usable. Once a bid or parallel callback is set and an adapter already exists, a
 * later load hands back the ad already fetched instead of sending a second request. release tears
 * down the adapters and clears every field.
 */
package cn.jiguang.jgssp.adapter.baidu.loader;

import cn.jiguang.jgssp.ad.ADJgInterstitialAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.adapter.baidu.ad.BaiduInterstitialAdapter;
import cn.jiguang.jgssp.adapter.baidu.callback.BidRequestCallback;
import cn.jiguang.jgssp.adapter.baidu.callback.ParallelBidCallback;
import cn.jiguang.jgssp.adapter.baidu.callback.BidCallback;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;
import cn.jiguang.jgssp.bid.ADSuyiBidParams;
import cn.jiguang.jgssp.bid.manager.ADSuyiBidManager;
import cn.jiguang.jgssp.parallel.interf.ADSuyiParallelCallback;
import cn.jiguang.jgssp.parallel.interf.ADSuyiPreLoadParams;
import cn.jiguang.jgssp.parallel.interf.ParallelAdLoadController;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;

public class InterstitialAdLoader implements ADSuyiAdapterLoader<ADJgInterstitialAd,ADJgInterstitialAdListener>, ADSuyiBidManager, ParallelAdLoadController {

    private ADJgInterstitialAd interstitialAd;
    private ADSuyiAdapterParams adapterParams;
    private ADJgInterstitialAdListener listener;
    /**
     * The SDK ad is created on each fresh load and dropped on release.
     */
    private ExpressInterstitialAd expressAd;

    /**
     * This listener wraps the SDK ad. When it is non-null together with bidAdapter, a bid-path
     * load has already run, and the next load delivers instead of requesting.
     */
    private BaiduInterstitialAdapter expressLoadListener;
    /**
     * Only bid or parallelLoad sets this. It stays null on the plain loadAd path, so that path
     * never reuses an earlier ad.
     */
    private BidCallback bidAdapter;

    @Override
    public void loadAd(ADJgInterstitialAd ad, ADSuyiAdapterParams params, ADJgInterstitialAdListener listener) {
        this.interstitialAd = ad;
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
     * Releases both adapters, then clears the inputs. After this, loadWhenReady returns early
     * because listener and adapterParams are null.
     */
    @Override
    public void release() {
        expressAd = null;
        if(expressLoadListener!=null){
            expressLoadListener.release();
            expressLoadListener = null;
        }
        if(bidAdapter!=null){
            bidAdapter.release();
            bidAdapter = null;
        }


        interstitialAd = null;
        adapterParams = null;
        listener = null;

    }

    /**
     * Stores state for a later bid call without loading anything. position and appId are ignored,
     * and an ad or listener of another type leaves the previous field value in place.
     */
    @Override
    public void init(ADSuyiPlatformPosId position,String appId, ADSuyiBidParams params) {
        if(params == null){
            return;
        }

        if(params.getSuyiAd() instanceof ADJgInterstitialAd){
            interstitialAd = (ADJgInterstitialAd) params.getSuyiAd();
        }

        adapterParams = params.getAdapterParams();

        if(params.getListener() instanceof ADJgInterstitialAdListener){
            listener = (ADJgInterstitialAdListener) params.getListener();
        }
    }

    /**
     * Example order: init stores state, then bid builds a BidRequestCallback and loads. A
     * following loadAd finds bidAdapter and expressLoadListener set, so it calls deliverAd instead
     * of issuing a second request.
     */
    @Override
    public void bid(ADSuyiBidAdapterCallback callback) {
        bidAdapter = new BidRequestCallback(callback);
        loadWhenReady();

    }

    /**
     * Captures state the same way init does, then sets a ParallelBidCallback so the preloaded ad
     * can be delivered by a later load.
     */
    @Override
    public void parallelLoad(ADSuyiPreLoadParams preLoadParams, String appId, ADSuyiParallelCallback callback) {
        if(preLoadParams != null){
            if(preLoadParams.getSuyiAd() instanceof ADJgInterstitialAd){
                interstitialAd = (ADJgInterstitialAd) preLoadParams.getSuyiAd();
            }
            adapterParams =preLoadParams.getAdapterParams();
            if(preLoadParams.getListener() instanceof ADJgInterstitialAdListener){
                listener = (ADJgInterstitialAdListener) preLoadParams.getListener();
            }

            bidAdapter = new ParallelBidCallback(callback);
            loadWhenReady();
        }else {
            // With null params the failure goes straight to the callback, tagged "baidu", and
            // nothing is loaded.
            callback.onFailed("baidu","并行请求参数错误");
        }

    }

    /**
     * This guard is shared by every entry point. It returns silently, with no callback, when the
     * ad is released or when params, platform, platform pos id or listener is missing.
     */
    private void loadWhenReady() {
        if(ADJgAdUtil.isReleased(interstitialAd) || adapterParams == null || adapterParams.getPlatform() == null || adapterParams.getPlatformPosId() == null || listener == null){
            return;
        }

        ADSuyiPlatformPosId platformPosId = adapterParams.getPlatformPosId();
        loadExpressAd(interstitialAd,listener,platformPosId);
    }


    /**
     * 加载百度插屏
     */
    private void loadExpressAd(ADJgInterstitialAd jgInterstitialAd, ADJgInterstitialAdListener adInterstitialListener,
                               ADSuyiPlatformPosId platformPosId) {
        if (null != bidAdapter && null != expressLoadListener) { // 竞价已加载过时直接回传已加载的广告
            expressLoadListener.deliverAd();
            return;
        }

        // The SDK ad and its listener both use the platform-side position id, not the aggregation
        // pos id.
        expressAd = new ExpressInterstitialAd(jgInterstitialAd.getActivity(), platformPosId.getPlatformPosId());
        // bidAdapter is passed in as it stands, so on the plain loadAd path the adapter receives
        // null.
        expressLoadListener = new BaiduInterstitialAdapter(platformPosId.getPlatformPosId(), adInterstitialListener, expressAd, bidAdapter);
        expressAd.setLoadListener(expressLoadListener); // 监听插屏的加载情况
        expressAd.setDialogFrame(true);
        expressAd.load();
    }


}
