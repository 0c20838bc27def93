package cn.jiguang.jgssp.ad.api.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 下载提示
 */
@IntDef({DownloadTipParam.DOWNLOAD_TIP_NOTHING, DownloadTipParam.DOWNLOAD_TIP_MOBILE_TRAFFIC, DownloadTipParam.DOWNLOAD_TIP_ALL})
@Retention(RetentionPolicy.SOURCE)
public @interface DownloadTipParam {

    //不提示
    int DOWNLOAD_TIP_NOTHING = 0;

    //移动流量提示
    int DOWNLOAD_TIP_MOBILE_TRAFFIC = 1;

    //所有流量提示
    int DOWNLOAD_TIP_ALL = 2;
}
