/*
 * Maps the SDK-wide download-tip setting to an integer style: 3 for nothing, 1 for mobile traffic,
 * and 2 for all.
 */
package cn.jiguang.jgssp.adapter.baidu.helper;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.ad.api.annotation.DownloadTipParam;

public class DownloadTipHelper {

    public static int getDownloadTipStyle (){
        switch (ADJgSdk.getInstance().getDownloadTip()){
            case DownloadTipParam.DOWNLOAD_TIP_NOTHING:
                return 3;
            case DownloadTipParam.DOWNLOAD_TIP_MOBILE_TRAFFIC:
                return 1;
            // An unrecognized setting falls through to the same 2 returned for DOWNLOAD_TIP_ALL.
            default:
            case DownloadTipParam.DOWNLOAD_TIP_ALL:
                return 2;
        }
    }
}
