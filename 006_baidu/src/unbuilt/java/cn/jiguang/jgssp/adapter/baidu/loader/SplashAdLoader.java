/*
 * Loads a Baidu splash ad into the container supplied by the outer ad. The three entry points are
 * a direct loadAd, init followed by bid, and parallelLoad. Each entry point fills the shared ad,
 * params and listener fields and calls loadWhenReady, which also requires the ad to have a
 * container. A fresh load registers the outer listener on the container, builds the adapter and an
 * SDK SplashAd with timeout and display extras, and starts loading. When a bid or parallel
 * callback exists and an adapter is already built, a later load re-notifies receipt instead of
 * requesting again. release destroys the SDK ad and frees the adapters.
 */
package cn.jiguang.jgssp.adapter.baidu.loader;

import cn.jiguang.jgssp.ad.ADJgSplashAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.adapter.baidu.ad.BaiduSplashAdapter;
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

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;

public class SplashAdLoader implements ADSuyiAdapterLoader<ADJgSplashAd,ADJgSplashAdListener>, ADSuyiBidManager, ParallelAdLoadController {

    private ADJgSplashAd splashAd;
    private ADSuyiAdapterParams adapterParams;
    private ADJgSplashAdListener listener;

    /**
     * This adapter is built per fresh load. Together with bidAdapter it marks a load as reusable.
     */
    private BaiduSplashAdapter splashLoadListener;
    /**
     * The SDK ad is kept so release can destroy it.
     */
    private SplashAd sdkSplashAd;
    /**
     * Non-null only after bid or parallelLoad, and passed into the next adapter that is built.
     */
    private BidCallback bidAdapter;

    @Override
    public void loadAd(ADJgSplashAd ad, ADSuyiAdapterParams params, ADJgSplashAdListener listener) {
        this.splashAd = ad;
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
     * destroy sits inside try/catch, so an exception from the SDK still lets the adapters and
     * fields be released afterwards.
     */
    @Override
    public void release() {
        if(sdkSplashAd!=null){
            try{
                sdkSplashAd.destroy();
            }catch (Exception e){
                e.printStackTrace();
            }
            sdkSplashAd = null;
        }

        if(splashLoadListener!=null){
            splashLoadListener.release();
            splashLoadListener = null;
        }
        if(bidAdapter!=null){
            bidAdapter.release();
            bidAdapter = null;
        }


        splashAd = null;
        adapterParams = null;
        listener = null;
    }

    /**
     * Stores state for a later bid without loading anything. position and appId are ignored, and
     * an ad or listener of another type keeps the previous value.
     */
    @Override
    public void init(ADSuyiPlatformPosId position,String appId, ADSuyiBidParams params) {
        if(params == null){
            return;
        }

        if(params.getSuyiAd() instanceof ADJgSplashAd){
            splashAd = (ADJgSplashAd) params.getSuyiAd();
        }
        adapterParams = params.getAdapterParams();

        if(params.getListener() instanceof ADJgSplashAdListener){
            listener = (ADJgSplashAdListener) params.getListener();
        }

    }

    /**
     * The bid callback must exist before loadWhenReady builds the adapter that reports to it.
     */
    @Override
    public void bid(ADSuyiBidAdapterCallback callback) {
        bidAdapter = new BidRequestCallback(callback);
        loadWhenReady();

    }

    @Override
    public void parallelLoad(ADSuyiPreLoadParams preLoadParams, String appId, ADSuyiParallelCallback callback) {

        if(preLoadParams != null){
            if(preLoadParams.getSuyiAd() instanceof ADJgSplashAd){
                splashAd = (ADJgSplashAd) preLoadParams.getSuyiAd();
            }
            adapterParams =preLoadParams.getAdapterParams();
            if(preLoadParams.getListener() instanceof ADJgSplashAdListener){
                listener = (ADJgSplashAdListener) preLoadParams.getListener();
            }

            bidAdapter = new ParallelBidCallback(callback);
            loadWhenReady();
        }else {
            // Null preload params fail at once through the callback with the "baidu" tag.
            callback.onFailed("baidu","并行请求参数错误");
        }

    }

    /**
     * Unlike the other ad types, a splash also needs a container. Without one, nothing loads and
     * no callback fires.
     */
    private void loadWhenReady() {
        if(ADJgAdUtil.isReleased(splashAd)
                || splashAd.getContainer() == null
                || adapterParams == null
                || adapterParams.getPlatform() == null
                || adapterParams.getPlatformPosId() == null
                || listener == null
                ){
            return;
        }

        ADSuyiPlatformPosId platformPosId = adapterParams.getPlatformPosId();
        loadSplash(splashAd, adapterParams, platformPosId, listener);
    }

    /**
     * 加载百度开屏广告
     */
    private void loadSplash(ADJgSplashAd jgSplashAd,  ADSuyiAdapterParams adapterParams,
                           ADSuyiPlatformPosId platformPosId, ADJgSplashAdListener adSplashListener) {
        // This path returns before touching the container, so only a fresh load sets the
        // container's listener.
        if (null != bidAdapter && null != splashLoadListener) { // 竞价已加载过时直接回传已加载的广告
            splashLoadListener.notifyAdReceive();
            return;
        }
        jgSplashAd.getContainer().setSplashAdListener(adSplashListener); // 设置加载开屏广告请求监听器

        // bidAdapter is null on the plain loadAd path, and the adapter is then built without a bid
        // callback.
        splashLoadListener = new BaiduSplashAdapter(platformPosId.getPlatformPosId(), adSplashListener, bidAdapter);
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // The timeout is looked up by the aggregation pos id and passed as a string extra. For
        // example, a timeout value of 3000 becomes the extra "3000".
        builder.addExtra("timeout", String.valueOf(jgSplashAd.getPlatformTimeout(adapterParams.getPosId())));//设置自定义超时时长
        builder.addExtra("displayDownloadInfo", "true");// 展示下载信息
        builder.addExtra("use_dialog_frame", "true");// 使用dialog样式

        builder.addExtra("loadAfterCacheEnd","true");
        // The request carries all extras added above, so every addExtra call must come before
        // build().
        sdkSplashAd = new SplashAd(jgSplashAd.getActivity(), platformPosId.getPlatformPosId(), builder.build(), splashLoadListener);
        // The adapter receives the SDK ad before load() is called, so it already holds that ad
        // when loading begins.
        splashLoadListener.setSplashAd(sdkSplashAd);
        sdkSplashAd.load(); // 加载广告
    }


}
