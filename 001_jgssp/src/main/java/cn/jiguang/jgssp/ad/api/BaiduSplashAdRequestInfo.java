/*
 * Builds a fallback splash request for the "baidu" network. Its three ids must be non-empty, and
 * template rendering is always used.
 */
package cn.jiguang.jgssp.ad.api;

import android.text.TextUtils;

import cn.jiguang.jgssp.ad.api.annotation.RenderTypeParam;
import cn.jiguang.jgssp.ad.data.ADJgAdType;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.exception.ADInitException;

/**
 * 百度开屏广告请求
 */
public class BaiduSplashAdRequestInfo extends ADSuyiNetworkRequestInfo {

    public BaiduSplashAdRequestInfo(String appId, String slotId, String networkAdPosListId, int downloadTip) {

        //参数检测
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(slotId) || TextUtils.isEmpty(networkAdPosListId)) {
            // A null or empty value for any of the three ids ends here with error code -20114.
            throw new ADInitException(new ADJgError(-20114, "打底广告信息不能为空"));
        }

        mPlatform = "baidu";
        mAdType = ADJgAdType.TYPE_SPLASH;
        mRenderType= RenderTypeParam.RENDER_TYPE_NATIVE_EXPRESS;
        mAppId = appId;
        mAdNetworkSlotId = slotId;
        // A list id that is present but not numeric, such as "12a", passes the empty check, so
        // Long.parseLong throws NumberFormatException here instead.
        mNetworkAdPosListID=Long.parseLong(networkAdPosListId);
        mDownloadTip = downloadTip;
    }
}
