/*
 * Builds a fallback splash request for the "gdt" network. Rendering is fixed to template, and the
 * caller's download tip is stored as given.
 */
package cn.jiguang.jgssp.ad.api;

import android.text.TextUtils;

import cn.jiguang.jgssp.ad.api.annotation.RenderTypeParam;
import cn.jiguang.jgssp.ad.data.ADJgAdType;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.exception.ADInitException;

public class GdtSplashAdRequestInfo extends ADSuyiNetworkRequestInfo {
    public GdtSplashAdRequestInfo(String appId, String slotId, String networkAdPosListId, int downloadTip) {

        //参数检测
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(slotId) || TextUtils.isEmpty(networkAdPosListId)) {
            // Rejects a null or empty appId, slotId or list id with code -20114 before any field
            // is set.
            throw new ADInitException(new ADJgError(-20114, "打底广告信息不能为空"));
        }

        mPlatform = "gdt";
        mAdType = ADJgAdType.TYPE_SPLASH;
        mRenderType = RenderTypeParam.RENDER_TYPE_NATIVE_EXPRESS;
        mAppId = appId;
        mAdNetworkSlotId = slotId;
        // A non-numeric list id such as "abc" makes Long.parseLong throw NumberFormatException,
        // not ADInitException.
        mNetworkAdPosListID = Long.parseLong(networkAdPosListId);
        mDownloadTip = downloadTip;
    }
}
