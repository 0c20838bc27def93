/*
 * Builds a fallback splash request for the "ksad" network. It checks the ids, fixes the ad type to
 * splash and rendering to template, and parses the list id.
 */
package cn.jiguang.jgssp.ad.api;

import android.text.TextUtils;

import cn.jiguang.jgssp.ad.api.annotation.RenderTypeParam;
import cn.jiguang.jgssp.ad.data.ADJgAdType;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.exception.ADInitException;

public class KsSplashAdRequestInfo extends ADSuyiNetworkRequestInfo {
    public KsSplashAdRequestInfo(String appId, String slotId,String networkAdPosListId, int downloadTip) {


        //参数检测
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(slotId) || TextUtils.isEmpty(networkAdPosListId)) {
            // Code -20114 covers every empty-id case, so the error does not say which id was
            // missing.
            throw new ADInitException(new ADJgError(-20114, "打底广告信息不能为空"));
        }

        mPlatform = "ksad";
        mAdType = ADJgAdType.TYPE_SPLASH;
        mRenderType= RenderTypeParam.RENDER_TYPE_NATIVE_EXPRESS;
        mAppId = appId;
        mAdNetworkSlotId = slotId;
        // Text such as "7x" passes the empty check but fails here with NumberFormatException.
        mNetworkAdPosListID= Long.parseLong(networkAdPosListId);
        mDownloadTip = downloadTip;
    }
}
