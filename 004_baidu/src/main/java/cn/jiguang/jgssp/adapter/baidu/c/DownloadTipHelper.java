/*
 * Converts the SDK-wide download tip setting, read from the ADJgSdk singleton, into the integer
 * mode the Baidu adapter expects, through one static lookup with no state.
 */
package cn.jiguang.jgssp.adapter.baidu.c;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.ad.api.annotation.DownloadTipParam;

public class DownloadTipHelper {

    /**
     * 将 SDK 的下载提示设置转换为百度的下载提示模式
     *
     * @return 百度下载提示模式
     */
    public static int getDownloadTipMode() {
        int tipMode;
        switch (ADJgSdk.getInstance().getDownloadTip()) {
            case DownloadTipParam.DOWNLOAD_TIP_NOTHING:
                tipMode = 3;
                break;
            case DownloadTipParam.DOWNLOAD_TIP_MOBILE_TRAFFIC:
                tipMode = 1;
                break;
            case DownloadTipParam.DOWNLOAD_TIP_ALL:
                tipMode = 2;
                break;
            // Any setting not listed above, including unknown values, gets 2, the same mode as
            // DOWNLOAD_TIP_ALL.
            default:
                tipMode = 2;
                break;
        }
        return tipMode;
    }
}
