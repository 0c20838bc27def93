/*
 * Holds one fallback ad request for a third-party network in public fields. Subclass constructors
 * fill these fields and callers read them back through plain getters. Until a subclass sets a
 * field, strings stay null and numbers zero.
 */
package cn.jiguang.jgssp.ad.api;

import cn.jiguang.jgssp.ad.api.annotation.DownloadTipParam;
import cn.jiguang.jgssp.ad.api.annotation.RenderTypeParam;

/**
 * 第三方聚合平台 ---- 请求信息基类
 */
public class ADSuyiNetworkRequestInfo {
    public String mAppId;                     //平台 appid
    public String mAppKey;                  //平台 appKey
    public String mAdNetworkSlotId;              //第三方平台广告位 id
    public String mPlatform;                      //广告平台
    public String mAdType;                        //广告类型
    /**
     * The annotation limits the values only at source level, so any int is stored at run time, not
     * just 1 (template) or 2 (self-rendered).
     */
    public @RenderTypeParam int mRenderType;         //广告渲染方式
    public long mNetworkAdPosListID;                //第三方 id
    public @DownloadTipParam int mDownloadTip;        //下载提示
    public String getmAdType() {
        return mAdType;
    }

    public String getmPlatform() {
        return mPlatform;
    }
    public String getAdNetworkSlotId() {
        return mAdNetworkSlotId;
    }
    public String getAppId() {
        return mAppId;
    }
    /**
     * None of the splash request classes here set mAppKey, so for them this returns null.
     */
    public String getAppKey() {
        return mAppKey;
    }
    public int getmRenderType() {
        return mRenderType;
    }
    public long getmNetworkAdPosListID() {
        return mNetworkAdPosListID;
    }
    public int getmDownloadTip() {
        return mDownloadTip;
    }
}
