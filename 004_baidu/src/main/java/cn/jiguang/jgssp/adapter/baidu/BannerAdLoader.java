/*
 * Serves banner requests only for the "flow" ad type. Such a request loads a feed ad through
 * BaiduNativeManager and keeps the first response. At show time that response is drawn into a
 * LeftPicBannerView sized from the extra data, and Baidu's interaction callbacks are forwarded.
 * Bidding results wrap the kept response in NativeBidAd for BidPriceHelper.
 */
package cn.jiguang.jgssp.adapter.baidu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADBannerLoader;
import cn.jiguang.jgssp.ad.listener.ADSuyiSingleClickListener;
import cn.jiguang.jgssp.adapter.baidu.bidwrapper.NativeBidAd;
import cn.jiguang.jgssp.adapter.baidu.banner.LeftPicBannerView;
import cn.jiguang.jgssp.adapter.baidu.c.BidPriceHelper;
import cn.jiguang.jgssp.adapter.baidu.helper.DownloadTipHelper;
import cn.jiguang.jgssp.util.ADJgViewUtil;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;

import java.util.ArrayList;
import java.util.List;

public class BannerAdLoader extends ADBannerLoader {

    private Context context;
    private NativeResponse nativeResponse;
    /**
     * Both are captured at load time and reused by adapterShow, for the view and for its layout
     * params.
     */
    int adWidth, adHeight;

    private void notifyOffline(){
        callFailed(-1,"横幅广告产品已下线，请使用自渲染信息流广告代替横幅广告");
    }

    private void loadFlowAd(Context context, String adPositionId, ADExtraData adExtraData) {
        this.context = context;
        adWidth = adExtraData.getAdWidth();
        adHeight = adExtraData.getAdHeight();
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(context, adPositionId);
        RequestParameters parameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(DownloadTipHelper.getDownloadTipStyle())
                .build();
        baiduNativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                // Only the first item is kept. A null or empty list fails with -20110.
                if(list != null && !list.isEmpty()) {
                    nativeResponse = list.get(0);
                    // getECPMLevel is a string. If it doesn't parse, for example when it is null
                    // or non-numeric, success is reported without a price.
                    try {
                        callSuccess(Integer.parseInt(nativeResponse.getECPMLevel()));
                    } catch (Exception e) {
                        callSuccess();
                    }

                } else {
                    callFailed(-20110,"返回的广告数据为空");
                }
            }

            @Override
            public void onNativeFail(int i, String s, NativeResponse nativeResponse) {
                callFailed(i,s);
            }

            @Override
            public void onNoAd(int i, String s, NativeResponse nativeResponse) {
                callFailed(i,s);
            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onVideoDownloadFailed() {

            }

            @Override
            public void onLpClosed() {

            }
        });
    }

    @Override
    public void adapterLoadAd(Context context, String adPositionId, ADExtraData adExtraData) {
        // Any other ad type fails at once with -1, and no request is made.
        if ("flow".equals(adExtraData.getAdType())) {
            loadFlowAd(context, adPositionId, adExtraData);
        } else {
            notifyOffline();
        }
    }

    @Override
    public boolean hasExpired() {
        // The ad counts as expired until a load succeeds, and again once the SDK reports the
        // response unavailable.
        return nativeResponse == null || context == null || !nativeResponse.isAdAvailable(context);
    }

    @Override
    public void adapterRelease() {

    }

    @Override
    public void adapterBiddingResult(int code, ArrayList<Double> prices) {
        NativeBidAd feedBiddingAdapter = new NativeBidAd(nativeResponse);
        // Code 10009 goes to updateEcpm. Any other code is passed with the prices to
        // reportLossCode.
        if (code == 10009) {
            BidPriceHelper.updateEcpm(feedBiddingAdapter, prices);
        } else {
            BidPriceHelper.reportLossCode(feedBiddingAdapter, code, prices);
        }
    }

    @Override
    public void adapterShow(ViewGroup viewGroup) {
        if (viewGroup == null || nativeResponse == null) {
            return;
        }
        // Clearing the container first keeps a repeated show from stacking banners.
        viewGroup.removeAllViews();
        LeftPicBannerView bannerView = new LeftPicBannerView(viewGroup.getContext(),adWidth,adHeight);
        bannerView.bindData(nativeResponse.getImageUrl(), nativeResponse.getTitle(), nativeResponse.getDesc());
        // The close button only reports callClose; no view is removed here.
        bannerView.setCloseListener(new ADSuyiSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                callClose();
            }
        });
        ADJgViewUtil.addAdViewToAdContainer(viewGroup, bannerView,
                new ViewGroup.LayoutParams(adWidth, adHeight));

        // Clicks are bound to the container and the banner's click views. Both union and regular
        // clicks map to callClick, and exposure failure reports its code with "unknown".
        nativeResponse.registerViewForInteraction(viewGroup, bannerView.getClickViewList(),
                null, new NativeResponse.AdInteractionListener() {
                    @Override
                    public void onAdUnionClick() {
                        callClick();
                    }

                    @Override
                    public void onADExposed() {
                        callExpose();
                    }

                    @Override
                    public void onAdClick() {
                        callClick();
                    }

                    @Override
                    public void onADExposureFailed(int code) {
                        callFailed(code, "unknown");
                    }

                    @Override
                    public void onADStatusChanged() {

                    }
                });
    }

}
