/*
 * Adapts one Baidu NativeResponse feed ad to the ADNativeInfo base class. The constructor copies
 * title, description, images, video flag, action type and, for one action type, app details into
 * base-class fields. getMediaView lazily creates an XNativeView, but only for video ads.
 * registerViewForInteraction then registers the click views with the SDK. When the media view
 * already exists it also binds the response, hooks video events and renders it, so getMediaView
 * must be called before registerViewForInteraction for video playback to be wired up. SDK click,
 * exposure and close callbacks are forwarded to the base class's call* methods.
 */
package cn.jiguang.jgssp.adapter.baidu.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.adapter.bean.ADNativeInfo;
import cn.jiguang.jgssp.ad.entity.ADJgActionType;
import cn.jiguang.jgssp.ad.entity.ADJgAppInfo;
import cn.jiguang.jgssp.adapter.baidu.R;
import cn.jiguang.jgssp.adapter.baidu.bidwrapper.NativeBidAd;
import cn.jiguang.jgssp.adapter.baidu.c.BidPriceHelper;
import cn.jiguang.jgssp.util.ADJgViewUtil;

import com.baidu.mobads.sdk.api.INativeVideoListener;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NativeAdInfo extends ADNativeInfo<NativeResponse> implements
        NativeResponse.AdInteractionListener {

    /**
     * Applied to the XNativeView when getMediaView creates it.
     */
    private boolean videoMute;
    /**
     * Kept for hasExpired, which the SDK needs a Context to answer.
     */
    private Context context;

    private XNativeView mediaView;

    public NativeAdInfo(NativeResponse nativeResponse, boolean videoMute, Context context) {
        super(nativeResponse);
        this.videoMute = videoMute;
        this.context = context;
        if (nativeResponse != null) {
            setTitle(nativeResponse.getTitle());
            setDesc(nativeResponse.getDesc());
            // resolveActionType reads getAdInfo(), which super(nativeResponse) has already set, so
            // it must run after the super call. The CTA text is then derived from the result.
            setActionType(resolveActionType());
            setCtaText(ADJgActionType.getActionText(getActionType()));
            // App details are filled in only when the SDK action type equals 1; otherwise no app
            // info is set.
            if (nativeResponse.getAdActionType() == 1) {
                ADJgAppInfo appInfo = new ADJgAppInfo();
                appInfo.setName(nativeResponse.getBrandName());// 应用名称
                appInfo.setDeveloper(nativeResponse.getPublisher());// 开发者
                appInfo.setVersion(nativeResponse.getAppVersion());// 版本号
                appInfo.setPermissionsUrl(nativeResponse.getAppPermissionLink());// 权限
                appInfo.setPrivacyUrl(nativeResponse.getAppPrivacyLink());// 隐私
                appInfo.setDescriptionUrl(nativeResponse.getAppFunctionLink());// 功能介绍
                appInfo.setSize(nativeResponse.getAppSize());// 应用大小
                setAppInfo(appInfo);
            }
            setIconUrl(nativeResponse.getIconUrl());
            setImageUrl(nativeResponse.getImageUrl());
            setImageUrlList(nativeResponse.getMultiPicUrls());
            // The video flag and the has-media-view flag come from the same material-type check,
            // so they are always equal.
            setIsVideo(NativeResponse.MaterialType.VIDEO == nativeResponse.getMaterialType());
            setHasMediaView(NativeResponse.MaterialType.VIDEO == nativeResponse.getMaterialType());
            setPlatformIcon(R.drawable.adsuyi_baidu_platform_icon);
        }
    }

    //处理actionType
    private int resolveActionType() {
        // Returns 2 only when a response exists and all four app fields checked below are
        // non-empty; otherwise -1. For example, a response with an empty publisher gives -1.
        boolean isAppInfoIntegrity = false;
        if (getAdInfo() != null) {
            isAppInfoIntegrity = isAppInfoComplete(getAdInfo());
        }
        return getAdInfo() != null && isAppInfoIntegrity ? 2 :
                -1;
    }

    private boolean isAppInfoComplete(NativeResponse nativeResponse) {
        // Brand name and app size are not part of this check, even though the constructor copies
        // them.
        return !TextUtils.isEmpty(nativeResponse.getAppVersion()) &&
                !TextUtils.isEmpty(nativeResponse.getPublisher()) &&
                !TextUtils.isEmpty(nativeResponse.getAppPrivacyLink()) &&
                !TextUtils.isEmpty(nativeResponse.getAppPermissionLink());
    }
    @Override
    public boolean hasExpired() {
        // A missing response or a null context counts as expired.
        return getAdInfo() != null && context != null ? !getAdInfo().isAdAvailable(context) : true;
    }

    @Override
    public void onAdClick() {
        callClick();
    }

    @Override
    public void onADExposed() {
        callExpose();
    }

    @Override
    public void onADExposureFailed(int i) {
        // An exposure failure is reported as a render failure with the SDK's code and the fixed
        // message "unknown".
        callRenderFailed(i, "unknown");
    }

    @Override
    public void onADStatusChanged() {

    }

    @Override
    public void onAdUnionClick() {
        callClick();
    }

    @Override
    public View getMediaView(ViewGroup mediaLayout) {
        // Click and touch listeners are released from the layout on every call, even when a media
        // view was already created.
        ADJgViewUtil.releaseClickTouchListener(mediaLayout);
        // Returns null for non-video ads. Once created, the same view is returned for later calls.
        if (mediaView == null) {
            if (isVideo()) {
                mediaView = new XNativeView(mediaLayout.getContext());
                mediaView.setVideoMute(videoMute);
                mediaView.setNativeViewClickListener(new XNativeView.INativeViewClickListener() {
                    @Override
                    public void onNativeViewClick(XNativeView view) {
                        // Taps on the video view go through onAdClick, so they are reported
                        // exactly like SDK clicks.
                        onAdClick();
                    }
                });
            }
        }
        return mediaView;
    }

    @Override
    public void registerViewForInteraction(ViewGroup nativeAdContainer, View... clickViews) {
        // Listeners are released before the null checks, so they are cleared even when the method
        // then returns early.
        ADJgViewUtil.releaseClickTouchListener(nativeAdContainer, clickViews);
        if (getAdInfo() == null || nativeAdContainer == null) {
            return;
        }
        // A null varargs array yields an empty list rather than a failure.
        List<View> clickView = new ArrayList<>();
        if (clickViews != null) {
            clickView.addAll(Arrays.asList(clickViews));
        }
        // This object is passed as the SDK interaction listener, which is how the onAd* and onAD*
        // callbacks above are reached.
        getAdInfo().registerViewForInteraction(nativeAdContainer, clickView, null, this);
        // Skipped for image ads, and for video ads whose media view was never requested.
        if (mediaView != null) {
            mediaView.setNativeItem(getAdInfo());
            mediaView.setNativeVideoListener(new INativeVideoListener() {
                @Override
                public void onRenderingStart() {
                    callVideoStart();
                }

                @Override
                public void onPause() {
                    callVideoPause();
                }

                @Override
                public void onResume() {
                    // A resume is reported as another video start.
                    callVideoStart();
                }

                @Override
                public void onCompletion() {
                    callVideoFinish();
                }

                @Override
                public void onError() {
                    // The SDK error gives no details, so a fixed code of -1 and a fixed message
                    // are reported.
                    callVideoError(-1, "视频播放异常");
                }
            });
            mediaView.render();
        }
    }

    @Override
    public void onCloseClick(View v) {
        callClose();
    }

    @Override
    public void adapterBiddingResult(int winResult, ArrayList<Double> winLoseList) {
        NativeBidAd feedBiddingInfo = new NativeBidAd(getAdInfo());
        // As with the express ad, only winResult 10009 updates the ecpm; any other code is
        // reported as a loss.
        if (winResult == 10009){
            BidPriceHelper.updateEcpm(feedBiddingInfo,winLoseList);
        }else {
            BidPriceHelper.reportLossCode(feedBiddingInfo,winResult,winLoseList);
        }
    }
}
