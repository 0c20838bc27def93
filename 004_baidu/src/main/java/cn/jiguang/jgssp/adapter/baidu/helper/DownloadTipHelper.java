package cn.jiguang.jgssp.adapter.baidu.helper;

import cn.jiguang.jgssp.ADJgSdk;

public class DownloadTipHelper {

    public static int getDownloadTipStyle (){
        // Setting 0 gives 3, 1 gives 1, and 2 or any other value gives 2.
        switch (ADJgSdk.getInstance().getDownloadTip()){
            case 0:
                return 3;
            case 1:
                return 1;
            default:
            case 2:
                return 2;
        }
    }
}
