package cn.jiguang.jgssp.adapter.baidu.support;

import cn.jiguang.jgssp.ADJgSdk;

public class DownloadTipHelper {

    /**
     * Maps the SDK setting to the value Baidu expects: 1 stays 1, 0 becomes 3, and 2 or any other
     * value becomes 2.
     */
    public static int getDownloadTipType() {
        int downloadTip = ADJgSdk.getInstance().getDownloadTip();
        switch (downloadTip) {
            case 1:
                return 1;
            case 0:
                return 3;
            case 2:
            default:
                return 2;
        }
    }
}
