/*
 * Maps the SDK's download-tip setting to a numeric code: mobile traffic gives 1, nothing gives 3,
 * and everything else gives 2.
 */
package cn.jiguang.jgssp.adapter.baidu.support;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.ad.api.annotation.DownloadTipParam;

public class DownloadTipHelper {

    public static int getDownloadTipType() {
        int downloadTip = ADJgSdk.getInstance().getDownloadTip();
        switch (downloadTip) {
            case DownloadTipParam.DOWNLOAD_TIP_MOBILE_TRAFFIC:
                return 1;
            case DownloadTipParam.DOWNLOAD_TIP_NOTHING:
                return 3;
            case DownloadTipParam.DOWNLOAD_TIP_ALL:
            // DOWNLOAD_TIP_ALL and any unrecognised value both give 2.
            default:
                return 2;
        }
    }
}
