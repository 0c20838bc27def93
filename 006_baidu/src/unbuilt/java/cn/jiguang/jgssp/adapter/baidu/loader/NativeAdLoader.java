/*
 * Loads Baidu native ads either as template (express) ads or as self-rendered feed ads, chosen by
 * the platform position's render type. loadAd, init followed by bid, and parallelLoad all store
 * the ad, adapter params and listener in shared fields and then call loadWhenReady, which checks
 * those fields and picks the branch. Each branch keeps its own adapter. Once a bid or parallel
 * callback exists, a repeat load of the same branch delivers the ads already fetched instead of
 * sending a new request. release frees whichever adapters were created.
 */
package cn.jiguang.jgssp.adapter.baidu.loader;

import cn.jiguang.jgssp.ad.ADJgNativeAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.api.annotation.RenderTypeParam;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.adapter.baidu.ad.BaiduNativeFeedAdapter;
import cn.jiguang.jgssp.adapter.baidu.ad.BaiduNativeExpressAdapter;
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

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.RequestParameters;

public class NativeAdLoader implements ADSuyiAdapterLoader<ADJgNativeAd,ADJgNativeAdListener>, ADSuyiBidManager, ParallelAdLoadController {

    private ADJgNativeAd nativeAd;
    private ADSuyiAdapterParams adapterParams;
    private ADJgNativeAdListener listener;

    /**
     * This adapter serves the self-rendered branch. It is set on the first feed load and reused
     * later only while bidAdapter is also set.
     */
    private BaiduNativeFeedAdapter feedLoadListener;
    /**
     * This adapter serves the template branch and is reused under the same rule as
     * feedLoadListener.
     */
    private BaiduNativeExpressAdapter expressLoadListener;
    /**
     * Only bid or parallelLoad makes this non-null. It is handed to whichever adapter is created
     * next.
     */
    private BidCallback bidAdapter;

    @Override
    public void loadAd(ADJgNativeAd ad, ADSuyiAdapterParams params, ADJgNativeAdListener listener) {
        this.nativeAd = ad;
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
     * Releases and nulls whichever branch adapters exist. A following load on a bid path therefore
     * builds a new adapter rather than delivering.
     */
    @Override
    public void release() {
        if(feedLoadListener!=null){
            feedLoadListener.release();
            feedLoadListener = null;
        }
        if(expressLoadListener!=null){
            expressLoadListener.release();
            expressLoadListener = null;
        }
    }

    /**
     * Stores state for a later bid without loading anything. position and appId are ignored, and
     * an ad or listener of another type keeps the previous field value.
     */
    @Override
    public void init(ADSuyiPlatformPosId position,String appId, ADSuyiBidParams params) {
        if(params == null){
            return;
        }

        if(params.getSuyiAd() instanceof ADJgNativeAd){
            nativeAd = (ADJgNativeAd) params.getSuyiAd();
        }
        adapterParams = params.getAdapterParams();

        if(params.getListener() instanceof ADJgNativeAdListener){
            listener = (ADJgNativeAdListener) params.getListener();
        }
    }

    /**
     * The bid callback is built before loading so the adapter created inside loadWhenReady reports
     * to it.
     */
    @Override
    public void bid(ADSuyiBidAdapterCallback callback) {
        bidAdapter = new BidRequestCallback(callback);
        loadWhenReady();
    }

    @Override
    public void parallelLoad(ADSuyiPreLoadParams preLoadParams, String appId, ADSuyiParallelCallback callback) {
        if(preLoadParams != null){
            if(preLoadParams.getSuyiAd() instanceof ADJgNativeAd){
                nativeAd = (ADJgNativeAd) preLoadParams.getSuyiAd();
            }
            adapterParams = preLoadParams.getAdapterParams();

            if(preLoadParams.getListener() instanceof ADJgNativeAdListener){
                listener = (ADJgNativeAdListener) preLoadParams.getListener();
            }
            // This must be assigned before loadWhenReady so the new adapter is constructed with
            // it.
            bidAdapter = new ParallelBidCallback(callback);

          loadWhenReady();
        }else {
            // Null preload params fail at once through the callback with the "baidu" tag. No
            // request is made.
            callback.onFailed("baidu","并行请求参数错误");
        }

    }

    /**
     * Returns silently, with no callback to the listener, when the ad is released or when params,
     * platform, platform pos id or listener is missing.
     */
    private void loadWhenReady() {
        if(ADJgAdUtil.isReleased(nativeAd)
                 || adapterParams == null
                || adapterParams.getPlatform() == null
                || adapterParams.getPlatformPosId() == null
                || listener == null
        ){
            return;
        }

        ADSuyiPlatformPosId platformPosId = adapterParams.getPlatformPosId();
        // Example: RENDER_TYPE_NATIVE_EXPRESS goes to loadExpressAd. Every other value, including
        // one this code does not name, falls through to loadFeedAd.
        int type = platformPosId.getRenderType();
        if (RenderTypeParam.RENDER_TYPE_NATIVE_EXPRESS == type) { // 模版类型
            // count from adapterParams goes to the adapter constructor, not into the request
            // parameters.
            loadExpressAd(nativeAd, adapterParams.getPosId(), platformPosId, adapterParams.getCount(), listener);
        } else {
            loadFeedAd(nativeAd, adapterParams.getCount(), listener, platformPosId);
        }
    }



    /**
     * 请求信息流（非模版广告）
     */
    private void loadFeedAd(ADJgNativeAd nativeAd, int count,
                            ADJgNativeAdListener adFeedListener, ADSuyiPlatformPosId platformPosId) {
        // Delivery needs a bid callback. A plain loadAd, with bidAdapter null, always builds a new
        // adapter and manager, replacing the previous feedLoadListener.
        if (null != bidAdapter && null != feedLoadListener) { // 竞价已加载过时直接回传已加载的广告
            feedLoadListener.deliverAds();
        } else {
            feedLoadListener = new BaiduNativeFeedAdapter(nativeAd.isMute(), count, platformPosId.getPlatformPosId(), adFeedListener, bidAdapter);
            BaiduNativeManager mBaiduNativeManager = new BaiduNativeManager(nativeAd.getActivity(), platformPosId.getPlatformPosId());
            // The download confirmation policy is read from DownloadTipHelper at request time, so
            // a change to its mode applies to the next fresh request.
            RequestParameters requestParameters = new RequestParameters.Builder()
                    .downloadAppConfirmPolicy(DownloadTipHelper.getDownloadTipMode())
                    .build();
            // feedLoadListener is the SDK callback target, so results flow through the adapter to
            // adFeedListener and, if set, bidAdapter.
            mBaiduNativeManager.loadFeedAd(requestParameters, feedLoadListener);
        }
    }

    /**
     * 请求信息流模版广告
     */
    private void loadExpressAd(final ADJgNativeAd nativeAd, String posId,
                               ADSuyiPlatformPosId platformPosId, int count, ADJgNativeAdListener adFeedListener) {
        // Follows the same reuse rule as the feed branch, but checks only the template adapter. A
        // feed adapter left over from a different render type is not reused here.
        if (null != bidAdapter && null != expressLoadListener) { // 竞价已加载过时直接回传已加载的广告
            expressLoadListener.deliverAds();
        } else {
            expressLoadListener = new BaiduNativeExpressAdapter(
                    nativeAd.isMute(), count, platformPosId.getPlatformPosId(), adFeedListener, bidAdapter);
            BaiduNativeManager mBaiduNativeManager = new BaiduNativeManager(nativeAd.getActivity(), platformPosId.getPlatformPosId());

            RequestParameters requestParameters = new RequestParameters.Builder()
                    .downloadAppConfirmPolicy(DownloadTipHelper.getDownloadTipMode())
                    .build();
            // The manager is local and rebuilt on each fresh request. Only the adapter is kept in
            // a field.
            mBaiduNativeManager.loadExpressAd(requestParameters, expressLoadListener);
        }
    }


}
