/*
 * Adapts a native ad response for self-rendering. The constructor copies the title, description,
 * button text, icon and image URLs into the base ADNativeInfo fields, plus app compliance details
 * when present, and marks the ad as image-only with no media view. The host then registers its own
 * views, and the response binds them with this object as listener. Clicks, exposures, render
 * failures and closes thus reach the base class's call methods, and a separately registered close
 * view also reports a close.
 */
package cn.jiguang.jgssp.adapter.octopus.nativead;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.adapter.bean.ADNativeInfo;
import cn.jiguang.jgssp.ad.entity.ADJgAppInfo;
import cn.jiguang.jgssp.ad.listener.ADSuyiSingleClickListener;
import cn.jiguang.jgssp.adapter.octopus.R;
import cn.jiguang.jgssp.util.ADJgViewUtil;

import com.octopus.ad.NativeAdResponse;
import com.octopus.ad.internal.nativead.NativeAdEventListener;
import com.octopus.ad.model.ComplianceInfo;

import java.util.Arrays;
import java.util.List;

/**
 * 章鱼 - 非模板自渲染
 */
public class NativeAdInfo extends ADNativeInfo<NativeAdResponse> implements NativeAdEventListener{

    public NativeAdInfo(NativeAdResponse adInfo) {
        super(adInfo);
        // With a null response, none of the fields below are copied onto the base object.
        if(adInfo != null) {
            setTitle(adInfo.getTitle());
            setDesc(adInfo.getDescription());
            setActionType(-1);
            setCtaText(adInfo.getButtonText());

            // App info is built and set only when compliance details exist; otherwise no app info
            // is set here.
            if(adInfo.getComplianceInfo() != null) {
                ADJgAppInfo appInfo = new ADJgAppInfo();
                ComplianceInfo info = adInfo.getComplianceInfo();
                appInfo.setName(info.getAppName());
                appInfo.setDeveloper(info.getDeveloperName());
                appInfo.setVersion(info.getAppVersion());
                appInfo.setPermissionsUrl(info.getPermissionsUrl());
                appInfo.setPrivacyUrl(info.getPrivacyUrl());
                appInfo.setDescriptionUrl(info.getFunctionDescUrl());
                setAppInfo(appInfo);
            }
            setIconUrl(adInfo.getIconUrl());
            setImageUrl(adInfo.getImageUrl());
            setImageUrlList(adInfo.getImageUrls());
            setIsVideo(false);
            setHasMediaView(false);

            setPlatformIcon(R.drawable.adjg_octopus_platform_icon);
        }
    }

    @Override
    public void registerViewForInteraction(@NonNull ViewGroup container, View... clickViews) {
        // Old click and touch listeners are released before the null check, so they are cleared
        // even when there is no ad to bind.
        ADJgViewUtil.releaseClickTouchListener(container, clickViews);
        if (null == getAdInfo()) {
            return;
        }
        List<View> clickableViews = null;
        // A null or empty view array is passed on as a null list rather than an empty one.
        if(clickViews != null && clickViews.length > 0) {
            clickableViews = Arrays.asList(clickViews);
        }
        getAdInfo().bindUnifiedView(container, clickableViews, this);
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
    public void onAdRenderFailed(int err) {
        callRenderFailed(err, "渲染异常，详情请查询错误码");
    }

    @Override
    public void onAdClose() {
        callClose();
    }

    @Override
    public void registerCloseView(View closeView) {
        // closeView must not be null; a click on it reports a close directly, without going
        // through the ad response.
        closeView.setOnClickListener(new ADSuyiSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                callClose();
            }
        });
    }
}
