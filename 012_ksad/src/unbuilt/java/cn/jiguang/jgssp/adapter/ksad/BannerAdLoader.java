/*
 * Loads and shows a single banner built from a KsNativeAd. adapterLoadAd stores the position ID
 * and extra data. If this loader has already seen SDK init succeed, it requests at once; otherwise
 * it asks the shared KsSdkInitializer to start and waits for onSuccess. A loaded ad is wrapped in
 * a NativeAdContainer sized from the extra data. adapterShow attaches listeners that forward
 * click, exposure and close to the base loader, then renders into the container. The kept nativeAd
 * is also used to report the bidding outcome.
 */
package cn.jiguang.jgssp.adapter.ksad;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADBannerLoader;
import cn.jiguang.jgssp.ad.listener.ADSuyiSingleClickListener;
import cn.jiguang.jgssp.adapter.ksad.bean.NativeAdContainer;
import cn.jiguang.jgssp.adapter.ksad.exposure.wrapper.NativeAdWrapper;
import cn.jiguang.jgssp.adapter.ksad.init.KsSdkInitializer;
import cn.jiguang.jgssp.adapter.ksad.util.EcpmUtils;
import cn.jiguang.jgssp.adapter.ksad.util.NumberParser;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;

public class BannerAdLoader extends ADBannerLoader implements KsInitCallback {

    /**
     * Set only on the first init success and held per instance, so each new loader goes through
     * KsSdkInitializer.start again.
     */
    private boolean sdkInited = false;
    private String posId;
    private ADExtraData extraData;
    private KsNativeAd nativeAd;
    private NativeAdContainer bannerWrapper;

    private void loadAfterInit() {
        if(sdkInited){
            requestBannerAd();
        } else{
            // Refreshes the shared initializer when its app ID has changed, before waiting on it;
            // this loader is the callback, so the request resumes in onSuccess.
            KsSdkInitializer.getInstance().reinitIfAppIdChanged();
            KsSdkInitializer.getInstance().start(this);
        }
    }

    private void requestBannerAd(){
        // A position ID that fails to parse yields 0 and ends the load with code -1 before any SDK
        // call.
        long realPosId = NumberParser.parseLongSafely(posId);
        if(realPosId == 0){
            callFailed(-1, "广告位ID解析失败");
            return;
        }
        if(null == extraData){
            callFailed(-1, "ADExtraData is null");
            return;
        }

        // Read before the async call so the listener captures these sizes and the container
        // matches the size asked for at load time.
        final int adWidth = extraData.getAdWidth();
        final int adHeight = extraData.getAdHeight();
        // Only one ad is requested, and only the first list entry is used.
        final KsScene scene = new KsScene.Builder(realPosId).adNum(1).build();
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                callFailed(code, msg);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> nativeAdList) {
                if(nativeAdList != null && nativeAdList.size() > 0){
                    nativeAd = nativeAdList.get(0);
                    bannerWrapper = new NativeAdContainer(nativeAd, adWidth, adHeight);
                    // The ad's ECPM is passed up as the bid price.
                    callSuccess(nativeAd.getECPM());
                } else{
                    callFailed(-20110, "返回的广告数据为空");
                }
            }
        });
    }

    @Override
    public void adapterShow(ViewGroup container) {
        // Nothing renders before a successful load or after adapterRelease has cleared the
        // wrapper.
        if(null == bannerWrapper || null == container){
            return;
        }

        bannerWrapper.setInteractionListener(new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                callClick();
            }

            @Override
            public void onAdShow(KsNativeAd ksNativeAd) {
                callExpose();
            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                return false;
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }
        });

        // The container's own click listener is treated as the close control.
        bannerWrapper.setClickListener(new ADSuyiSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                callClose();
            }
        });

        bannerWrapper.renderInto(container);
    }

    @Override
    public void adapterLoadAd(Context context, String posId, ADExtraData extraData) {
        this.posId = posId;
        this.extraData = extraData;
        loadAfterInit();
    }

    @Override
    public void onSuccess() {
        // The guard keeps a repeated init callback from issuing a second request.
        if(!sdkInited){
            sdkInited = true;
            requestBannerAd();
        }
    }

    @Override
    public void onFail(int code, String msg) {
        callFailed(code, msg);
    }

    @Override
    public void adapterBiddingResult(int code, ArrayList<Double> auctionPriceList) {
        // Without a loaded ad there is no price to apply or loss to report.
        if(null == nativeAd){
            return;
        }
        NativeAdWrapper adWrapper = new NativeAdWrapper(nativeAd);
        // 10009 marks a won bid
        if(code == 10009){
            EcpmUtils.applyBidPrice(adWrapper, auctionPriceList);
        } else{
            EcpmUtils.reportExposureFailure(adWrapper, code, auctionPriceList);
        }
    }

    @Override
    public void adapterRelease() {
        // Only the wrapper is dropped; nativeAd stays, so a late bidding result can still be
        // reported.
        bannerWrapper = null;
    }
}
