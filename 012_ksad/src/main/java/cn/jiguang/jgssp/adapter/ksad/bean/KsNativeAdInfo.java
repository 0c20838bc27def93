/*
 * Adapts a native ad to the ADNativeInfo model. The constructor copies the title, description,
 * call-to-action, app details, icon and image URLs into the base fields, and installs download and
 * video listeners. getMediaView and registerViewForInteraction hand views to the SDK with this
 * object as the interaction listener, and the SDK callbacks become callClick, callExpose and the
 * video callbacks. downloadState is updated by the download listener and read by onAdClicked. The
 * stored Activity is passed to every SDK registration call.
 */
package cn.jiguang.jgssp.adapter.ksad.bean;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.adapter.bean.ADNativeInfo;
import cn.jiguang.jgssp.ad.entity.ADJgActionType;
import cn.jiguang.jgssp.ad.entity.ADJgAppInfo;
import cn.jiguang.jgssp.adapter.ksad.exposure.wrapper.NativeAdWrapper;
import cn.jiguang.jgssp.adapter.ksad.util.EcpmUtils;
import cn.jiguang.jgssp.adapter.kuaishou.R;
import cn.jiguang.jgssp.util.ADJgToastUtil;
import cn.jiguang.jgssp.util.ADJgViewUtil;

import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KsNativeAdInfo extends ADNativeInfo<KsNativeAd> implements KsNativeAd.AdInteractionListener {
    // 1 idle, 2 downloading, 3 downloaded, 4 installed
    private int downloadState  =  1;
    private boolean muted;
    private Activity activity;
    public KsNativeAdInfo(Activity activity,KsNativeAd ksNativeAd,boolean muted) {
        super(ksNativeAd);
        this.activity = activity;
        this.muted = muted;
        // With no ad, all population is skipped and the base fields keep their defaults.
        if (getAdInfo() != null){
            // Later non-empty values overwrite earlier ones, so the description wins over the app
            // name, and the app name wins over the product name. For example, product "P", app "A"
            // and an empty description give the title "A".
            String title = "";
            if (!TextUtils.isEmpty(getAdInfo().getProductName())) {
                title = getAdInfo().getProductName();
            }
            if (!TextUtils.isEmpty(getAdInfo().getAppName())) {
                title = getAdInfo().getAppName();
            }
            if (!TextUtils.isEmpty(getAdInfo().getAdDescription())) {
                title = getAdInfo().getAdDescription();
            }
            setTitle(title);
            setDesc(getAdInfo().getAdDescription());
            // Interaction type 1 maps to action type 2, which is also the value onAdClicked checks
            // for the download toast. Any other interaction type becomes -1.
            setActionType(getAdInfo().getInteractionType()==1? 2:-1);
            setCtaText(ADJgActionType.getActionTex(getActionType(),
                    getAdInfo()!=null?getAdInfo().getActionDescription():null));
            if (getAdInfo() !=null&&getAdInfo().getInteractionType() == 1){
                ADJgAppInfo appInfo = new ADJgAppInfo();
                appInfo.setName(getAdInfo().getAppName());
                appInfo.setDeveloper(getAdInfo().getCorporationName());
                appInfo.setVersion(getAdInfo().getAppVersion());
                appInfo.setPermissionsUrl(getAdInfo().getPermissionInfoUrl());
                appInfo.setPrivacyUrl(getAdInfo().getAppPrivacyUrl());
                appInfo.setDescriptionUrl(getAdInfo().getIntroductionInfoUrl());
                appInfo.setSize(getAdInfo().getAppPackageSize());
                setAppInfo(appInfo);
            }
            setIconUrl(getAdInfo().getAppIconUrl());
            List<String> urlList = new ArrayList<>();
            // Only non-null, valid images are kept, and the first one becomes the main image URL.
            // An empty list is still stored when none qualify.
            for (int i = 0; i < getAdInfo().getImageList().size(); i++) {
                KsImage image = getAdInfo().getImageList().get(i);
                if (image != null&&image.isValid()){
                    urlList.add(image.getImageUrl());
                }
            }
            if (urlList.size()>0){
                setImageUrl(urlList.get(0));
            }
            setImageUrlList(urlList);
            // Material type 1 sets both the video flag and the media-view flag, and getMediaView
            // builds a player only when the video flag is set.
            setIsVideo(getAdInfo().getMaterialType() == 1);
            setHasMediaView(getAdInfo().getMaterialType() == 1);
            setPlatformIcon(R.drawable.adsuyi_kuaishou_platform_icon);
            // Download state is tracked only for interaction type 1 ads. For all others
            // downloadState stays at its initial value of 1.
            if (getAdInfo().getInteractionType() == 1){
                getAdInfo().setDownloadListener(new KsAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        downloadState = 1;
                    }

                    @Override
                    public void onDownloadStarted() {

                    }

                    @Override
                    public void onProgressUpdate(int i) {
                        // Any progress update marks the download as running, which ends the
                        // download toast in onAdClicked.
                        downloadState = 2;
                    }

                    @Override
                    public void onDownloadFinished() {
                        downloadState = 3;
                    }

                    @Override
                    public void onInstalled() {
                        downloadState = 4;
                    }

                    @Override
                    public void onDownloadFailed() {

                    }
                });
            }
            getAdInfo().setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
                @Override
                public void onVideoPlayReady() {

                }

                @Override
                public void onVideoPlayStart() {
                    callVideoStart();
                }

                @Override
                public void onVideoPlayComplete() {
                    callVideoFinish();
                }

                @Override
                public void onVideoPlayError(int what, int extra) {
                    callVideoError(what,"视频播放错误，错误码："+what+"，额外信息："+extra);
                }

                @Override
                public void onVideoPlayPause() {
                    callVideoPause();
                }

                @Override
                public void onVideoPlayResume() {
                    // A resume is reported as a start, so the host can see callVideoStart more
                    // than once for one playback.
                    callVideoStart();
                }
            });
        }
    }

    @Override
    public View getMediaView(@NonNull ViewGroup viewGroup) {
        ADJgViewUtil.releaseClickTouchListener(viewGroup);
        // Returns null for non-video ads, and also when the group is null.
        if (viewGroup!= null && isVideo()){
            KsAdVideoPlayConfig config = new KsAdVideoPlayConfig.Builder()
                    .videoAutoPlayType(1)
                    .videoSoundEnable(!muted)
                    .build();
            // The video view is built with the mute setting applied and registered as the only
            // click view under the passed group.
            View view = getAdInfo().getVideoView(viewGroup.getContext(), config);
            Map<View,Integer> map = new HashMap<>();
            map.put(view, 3);
            getAdInfo().registerViewForInteraction(activity, viewGroup, map,this);
            return view;
        }
        return null;
    }

    @Override
    public void registerViewForInteraction(@NonNull ViewGroup container, View... clickViews) {
        ADJgViewUtil.releaseClickTouchListener(container,clickViews);
        if (getAdInfo()!=null){
            List<View> viewList = new ArrayList<>();
            if (clickViews != null){
                viewList.addAll(Arrays.asList(clickViews));
            }
            // The container itself is always added, so a call with no click views still makes the
            // whole container clickable.
            viewList.add(container);
            Map<View,Integer> map = new HashMap<>();
            for (int i = 0; i < viewList.size(); i++) {
                map.put(viewList.get(i), 3);
            }
            // Every view is mapped to the same value, 3, that getMediaView uses for the video
            // view.
            getAdInfo().registerViewForInteraction(activity, container, map,this);
        }
    }

    @Override
    public void registerCloseView(View closeView) {
        if (closeView != null){
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callClose();
                }
            });
        }
    }

    @Override
    public void adapterBiddingResult(int code, ArrayList<Double> prices) {
        if (getAdInfo()==null){
            return;
        }
        NativeAdWrapper wrapper = new NativeAdWrapper(getAdInfo());
        // 10009 marks a won bid
        if (code == 10009){
            EcpmUtils.applyBidPrice(wrapper,prices);
        }else {
            EcpmUtils.reportExposureFailure(wrapper,code,prices);
        }
    }

    @Override
    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
        if (view != null&&ksNativeAd!=null){
            // The toast shows only while downloadState is still 1 and the ad is a download type.
            // After progress, completion or install, only callClick fires.
            if (1 == downloadState&&
                    2 == getActionType()){
                ADJgToastUtil.show(view.getContext(),ksNativeAd.getAppName()+"开始下载");
            }
        }
        // The click is reported whether or not the toast was shown, including when the view or the
        // ad is null.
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
}
