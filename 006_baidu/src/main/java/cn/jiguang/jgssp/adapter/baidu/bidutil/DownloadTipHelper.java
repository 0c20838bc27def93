/*
 * Maps the SDK's download tip setting to a numeric mode: mobile traffic gives 1, all gives 2, and
 * nothing gives 3.
 */
package cn.jiguang.jgssp.adapter.baidu.bidutil;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.ad.api.annotation.DownloadTipParam;

public class DownloadTipHelper {
    /**
     * 获取弹窗模式
     */
    public static int getDownloadTipMode(){
        // Any setting not matched below keeps this default of 2.
        int mode = 2;
        switch (ADJgSdk.getInstance().getDownloadTip()) {
            case DownloadTipParam.DOWNLOAD_TIP_MOBILE_TRAFFIC:
                mode = 1;
                break;
            case DownloadTipParam.DOWNLOAD_TIP_ALL:
                mode = 2;
                break;
            case DownloadTipParam.DOWNLOAD_TIP_NOTHING:
                mode = 3;
        }
        return mode;
    }
}
