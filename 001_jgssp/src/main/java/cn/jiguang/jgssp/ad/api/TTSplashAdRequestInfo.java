/*
 * Builds a fallback splash request for the "toutiao" network. Unlike the other splash requests, it
 * takes the render type from the caller.
 */
package cn.jiguang.jgssp.ad.api;

import android.text.TextUtils;

import cn.jiguang.jgssp.ad.data.ADJgAdType;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.exception.ADInitException;

public class TTSplashAdRequestInfo extends ADSuyiNetworkRequestInfo {
    public TTSplashAdRequestInfo(String appId, String slotId, String networkAdPosListId,int downloadTip,int renderType) {

        //参数检测
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(slotId) || TextUtils.isEmpty(networkAdPosListId)) {
            // A null or empty appId, slotId or list id stops construction with code -20114.
            throw new ADInitException(new ADJgError(-20114, "打底广告信息不能为空"));
        }

        mAppId = appId;
        mAdNetworkSlotId = slotId;
        mPlatform = "toutiao";
        mAdType = ADJgAdType.TYPE_SPLASH;
        // Non-numeric text here throws NumberFormatException from Long.parseLong.
        mNetworkAdPosListID=Long.parseLong(networkAdPosListId);
        mDownloadTip=downloadTip;
        // Stored unchecked, so a value other than 1 or 2 is kept as given.
        mRenderType=renderType;
    }
}
