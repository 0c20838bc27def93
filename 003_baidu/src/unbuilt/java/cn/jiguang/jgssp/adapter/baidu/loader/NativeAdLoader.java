/*
 * Loads native ads for a placement in either express or feed form, chosen by the placement's
 * render type, and takes part in bidding through init() and bid(). bid() fetches a feed bidding
 * token and hands it to BidHelper together with a main-thread handler. It then keeps the ad id
 * that BidHelper returns, and a later load uses that id for a bid load instead of a normal
 * request. The SDK native manager and request parameters are created on first need and reused by
 * later loads, though bid() rebuilds both. A new listener adapter is built for every load.
 */
package cn.jiguang.jgssp.adapter.baidu.loader;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jiguang.jgssp.ad.ADJgNativeAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.api.annotation.RenderTypeParam;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.adapter.baidu.ads.BidResponse;
import cn.jiguang.jgssp.adapter.baidu.ads.ExpressNativeAd;
import cn.jiguang.jgssp.adapter.baidu.ads.FeedNativeAd;
import cn.jiguang.jgssp.adapter.baidu.support.BidHelper;
import cn.jiguang.jgssp.adapter.baidu.support.DownloadTipHelper;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;
import cn.jiguang.jgssp.bid.ADSuyiBidParams;
import cn.jiguang.jgssp.bid.manager.ADSuyiBidManager;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.RequestParameters;

public class NativeAdLoader implements ADSuyiAdapterLoader<ADJgNativeAd,
        ADJgNativeAdListener>, ADSuyiBidManager {
    private ADJgNativeAd nativeAd;
    private ADSuyiAdapterParams adapterParams;
    /**
     * Main-looper handler passed to BidHelper when the bid result is posted.
     */
    private Handler handler;
    private ADJgNativeAdListener listener;
    private FeedNativeAd feedAdListener;
    private ExpressNativeAd expressAdListener;

    private RequestParameters requestParameters;
    private BaiduNativeManager baiduNativeManager;
    private ADSuyiBidAdapterCallback bidCallback;
    /**
     * Ad id set through the BidHelper callback after bid(). When it is non-empty, loads use the
     * bid-load calls instead of normal requests.
     */
    private String bidAdId;

    public NativeAdLoader() {
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void loadAd(ADJgNativeAd nativeAd, ADSuyiAdapterParams adapterParams,
                       ADJgNativeAdListener listener) {
        this.nativeAd = nativeAd;
        this.adapterParams = adapterParams;
        this.listener = listener;
        tryLoadAd();
    }

    /**
     * Does nothing, and reports nothing, when the ad is released or any required field is missing.
     */
    private void tryLoadAd() {
        if (ADJgAdUtil.isReleased(nativeAd) ||
                adapterParams == null ||
                adapterParams.getPlatform() == null ||
                adapterParams.getPlatformPosId() == null ||
                listener == null) {
            return;
        }

        ADSuyiPlatformPosId platformPosId = adapterParams.getPlatformPosId();
        // render type 1 loads express ads, any other loads feed ads
        if (RenderTypeParam.RENDER_TYPE_NATIVE_EXPRESS == platformPosId.getRenderType()) {
            loadExpressAd(nativeAd, adapterParams.getPosId(), platformPosId, adapterParams.getCount(), listener);
        } else {
            loadFeedAd(nativeAd, adapterParams.getCount(), listener, platformPosId);
        }
    }

    private void loadFeedAd(ADJgNativeAd nativeAd, final int requestAdCount, final ADJgNativeAdListener listener, ADSuyiPlatformPosId posId) {
        // A fresh adapter for each load carries the mute flag, the requested count and the
        // placement id to the listener.
        feedAdListener = new FeedNativeAd(nativeAd.isMute(), requestAdCount, posId.getPlatformPosId(), listener);

        if (baiduNativeManager == null) {
            baiduNativeManager = new BaiduNativeManager(nativeAd.getActivity(), posId.getPlatformPosId());
        }
        if (requestParameters == null) {
            requestParameters = new RequestParameters.Builder()
                    .downloadAppConfirmPolicy(DownloadTipHelper.getDownloadTipType())
                    .build();
        }
        // Request parameters are used only by the normal request, while the bid load takes just
        // the stored ad id.
        if (!TextUtils.isEmpty(bidAdId)) {
            baiduNativeManager.loadBidAdForFeed(bidAdId, feedAdListener);
        } else {
            baiduNativeManager.loadFeedAd(requestParameters, feedAdListener);
        }
    }

    private void loadExpressAd(ADJgNativeAd nativeAd, String adspaceId,
                               ADSuyiPlatformPosId posId, int requestAdCount, ADJgNativeAdListener listener) {
        expressAdListener = new ExpressNativeAd(nativeAd.isMute(), requestAdCount, posId.getPlatformPosId(), listener);

        if (baiduNativeManager == null) {
            baiduNativeManager = new BaiduNativeManager(nativeAd.getActivity(), posId.getPlatformPosId());
        }

        if (requestParameters == null) {
            requestParameters = new RequestParameters.Builder()
                    .downloadAppConfirmPolicy(DownloadTipHelper.getDownloadTipType())
                    .build();
        }

        // Same choice as the feed path, where a stored bid ad id switches to the express bid load.
        if (!TextUtils.isEmpty(bidAdId)) {
            baiduNativeManager.loadBidAdForExpress(bidAdId, expressAdListener);
        } else {
            baiduNativeManager.loadExpressAd(requestParameters, expressAdListener);
        }
    }


    @Override
    public void onResumed() {

    }

    @Override
    public void onPaused() {

    }

    /**
     * Releases only the listener adapters. The manager, parameters and stored bid ad id stay set,
     * so a later load on this object reuses them.
     */
    @Override
    public void release() {
        if (feedAdListener != null) {
            feedAdListener.release();
            feedAdListener = null;
        }
        if (expressAdListener != null) {
            expressAdListener.release();
            expressAdListener = null;
        }
    }

    @Override
    public void init(ADSuyiPlatformPosId platformPosId, String adspaceId, ADSuyiBidParams adSuyiBidParams) {
        if (adSuyiBidParams != null) {
            if (adSuyiBidParams.getSuyiAd() instanceof ADJgNativeAd) {
                nativeAd = (ADJgNativeAd) adSuyiBidParams.getSuyiAd();
            }
            adapterParams = adSuyiBidParams.getAdapterParams();
            if (adSuyiBidParams.getListener() instanceof ADJgNativeAdListener) {
                listener = (ADJgNativeAdListener) adSuyiBidParams.getListener();
            }
        }
    }

    @Override
    public void bid(ADSuyiBidAdapterCallback bidAdapterCallback) {
        this.bidCallback = bidAdapterCallback;
        // Parameters and manager are rebuilt on every bid, overwriting any kept from earlier
        // loads.
        requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(DownloadTipHelper.getDownloadTipType())
                .build();
        if (adapterParams != null) {
            ADSuyiPlatformPosId posId = adapterParams.getPlatformPosId();
            baiduNativeManager = new BaiduNativeManager(nativeAd.getActivity(), posId.getPlatformPosId());
        }
        // When no manager exists, a null token is posted to BidHelper.
        String bidResult = baiduNativeManager == null ? null : baiduNativeManager.getFeedBiddingToken(requestParameters);
        // The result reaches the stored callback through BidHelper. bid() itself never calls
        // tryLoadAd(), so loading waits for a later loadAd().
        BidHelper.postBidResult(handler, bidAdapterCallback, bidResult, new BidResponse.AdIdCallback() {
            @Override
            public void sendAdId(String adId) {
                bidAdId = adId;
            }
        });
    }
}
