/*
 * Loads one or more KsAdSDK feed ads and converts them into the framework's ad info objects, in
 * either express (SDK-rendered feed) or self-render (native) form. The two entry points set
 * expressMode and the request fields, then share the lazy-init path. That path requests
 * immediately once this loader has seen init succeed; otherwise it starts KsSdkInitializer and
 * resumes in onSuccess. requestNativeAd reads mute and an optional close-view flag and requests
 * getAdCount ads. It wraps each result with its ECPM before passing the whole list to callSuccess.
 */
package cn.jiguang.jgssp.adapter.ksad;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.bean.ADNativeExpressInfo;
import cn.jiguang.jgssp.ad.adapter.bean.ADNativeInfo;
import cn.jiguang.jgssp.ad.adapter.loader.ADNativeLoader;
import cn.jiguang.jgssp.adapter.ksad.bean.ExpressFeedAdInfo;
import cn.jiguang.jgssp.adapter.ksad.bean.KsNativeAdInfo;
import cn.jiguang.jgssp.adapter.ksad.init.KsSdkInitializer;
import cn.jiguang.jgssp.adapter.ksad.util.NumberParser;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoader extends ADNativeLoader implements KsInitCallback {

    /**
     * Set by the most recent load call and read later inside requestNativeAd, which may run after
     * an async init.
     */
    private boolean expressMode;
    private boolean sdkInited = false;
    private String posId;
    private ADExtraData extraData;
    private boolean muted;
    private boolean showCloseView;
    /**
     * Stored only by adapterLoadNativeAd; the self-render path requires it to be an Activity.
     */
    private Context context;

    private void loadAfterInit() {
        if(sdkInited){
            requestNativeAd();
        } else{
            KsSdkInitializer.getInstance().reinitIfAppIdChanged();
            KsSdkInitializer.getInstance().start(this);
        }
    }

    private void requestNativeAd(){
        long realPosId = NumberParser.parseLongSafely(posId);
        if(realPosId == 0){
            // A position ID that parses to 0 fails with code -1 without any SDK call.
            callFailed(-1, "广告位ID解析失败");
            return;
        }
        if(null == extraData){
            callFailed(-1, "ADExtraData is null");
            return;
        }
        muted = extraData.isMute();
        // The flag comes from a free-form map. A missing key, or a value that is not a Boolean,
        // leaves the previous value (false by default), because the cast failure is swallowed.
        if(null != extraData.getExtraMap() && extraData.getExtraMap().containsKey("isShowKsCloseView")){
            try{
                showCloseView = (boolean) extraData.getExtraMap().get("isShowKsCloseView");
            }catch (Exception e){

            }
        }

        // Unlike the single-ad loaders, the count comes from the caller: for example, getAdCount 3
        // asks for up to three ads.
        KsScene scene = new KsScene.Builder(realPosId).adNum(extraData.getAdCount()).build();
        if(expressMode){
            KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
                @Override
                public void onError(int code, String msg) {
                    callFailed(code, msg);
                }

                @Override
                public void onFeedAdLoad(@Nullable List<KsFeedAd> feedAdList) {
                    List<ADNativeExpressInfo> nativeAdInfoList = new ArrayList<>();
                    // A null or empty list still ends in callSuccess, with an empty list rather
                    // than a failure.
                    if(feedAdList != null && feedAdList.size() > 0){
                        for(int i = 0; i < feedAdList.size(); i ++){
                            ExpressFeedAdInfo nativeInfo = new ExpressFeedAdInfo(feedAdList.get(i), muted);
                            // Every express item gets the same mute and close settings read above.
                            nativeInfo.setShowClose(showCloseView);
                            nativeInfo.setEcpm(feedAdList.get(i).getECPM());
                            nativeAdInfoList.add(nativeInfo);
                        }
                    }
                    callSuccess(nativeAdInfoList);
                }
            });
        } else{
            // Self-render infos are built with an Activity, so any other context fails with code
            // -1 before the request.
            if(context instanceof Activity){
                KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        callFailed(code, msg);
                    }

                    @Override
                    public void onNativeAdLoad(@Nullable List<KsNativeAd> nativeAdList) {
                        List<ADNativeInfo> nativeAdInfoList = new ArrayList<>();
                        if(nativeAdList != null && nativeAdList.size() > 0){
                            for(int i = 0; i < nativeAdList.size(); i ++){
                                // The context was checked as an Activity before the request, so
                                // this cast inside the callback matches that check.
                                KsNativeAdInfo nativeInfo = new KsNativeAdInfo((Activity)context, nativeAdList.get(i), muted);
                                nativeInfo.setEcpm(nativeAdList.get(i).getECPM());
                                nativeAdInfoList.add(nativeInfo);
                            }
                        }
                        callSuccess(nativeAdInfoList);
                    }
                });
            } else{
                callFailed(-1, "请传入activity");
            }
        }
    }

    @Override
    public void adapterLoadExpressAd(Context context, String posId, ADExtraData extraData) {
        // Set before loadAfterInit so that a request deferred until after init still takes the
        // express branch.
        expressMode = true;
        this.posId = posId;
        this.extraData = extraData;
        loadAfterInit();
    }

    @Override
    public void adapterLoadNativeAd(Context context, String posId, ADExtraData extraData) {
        expressMode = false;
        this.posId = posId;
        this.extraData = extraData;
        this.context = context;
        loadAfterInit();
    }

    @Override
    public void onSuccess() {
        // Guarded so a repeated init callback does not start a second request.
        if(!sdkInited){
            sdkInited = true;
            requestNativeAd();
        }
    }

    @Override
    public void onFail(int code, String msg) {
        callFailed(code, msg);
    }
}
