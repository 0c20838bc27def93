/*
 * Supplies two DownloadConfirmListener implementations that ask the user to confirm an app
 * download: one launches a confirm Activity and one shows a dialog. It also decides, from the
 * SDK's download-tip mode, whether that confirmation should appear at all. Both listeners confirm
 * directly if their UI cannot be shown.
 */
package cn.jiguang.jgssp.adapter.gdt.download;

import android.app.Activity;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.ad.api.annotation.DownloadTipParam;
import cn.jiguang.jgssp.adapter.gdt.util.WifiChecker;
import cn.jiguang.jgssp.adapter.gdt.widget.DownloadApkConfirmDialog;
import cn.jiguang.jgssp.adapter.gdt.widget.DownloadApkConfirmDialogActivity;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

public class DownloadConfirmHelper {
    /**
     * 使用Activity做二次确认的回调
     */
    public  static final DownloadConfirmListener activityConfirmListener = new DownloadConfirmListener() {
        @Override
        public void onDownloadConfirm(Activity activity, int i, String s, DownloadConfirmCallBack callBack) {
            try {
                // 使用activity实现
                DownloadApkConfirmDialogActivity.start(activity, s, callBack);
            }catch (Exception se){
                // A failed Activity start confirms the download at once instead of leaving
                // callBack unanswered.
                callBack.onConfirm();
            }
        }
    };

    /**
     * 使用Dialog做二次确认的回调
     */
    public static final DownloadConfirmListener dialogConfirmListener = new DownloadConfirmListener() {

        @Override
        public void onDownloadConfirm(Activity activity, int i, String s, DownloadConfirmCallBack callBack) {
            try {
                new DownloadApkConfirmDialog(activity, s, callBack).show();
            }catch (Exception se){
                // Like the Activity variant, a dialog that cannot be built or shown falls through
                // to an immediate confirm.
                callBack.onConfirm();
            }
        }
    };

    /**
     * The listener the beans attach: the dialog one, as the loaders use.
     */
    public static final DownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = dialogConfirmListener;

    /**
     * 判断是否要显示下载二次确认的弹窗
     * @return true弹窗显示，false弹窗不显示
     */
    public static boolean shouldShowDownloadTip(){
        boolean isShow = false;
        // Mode 0 never shows the tip, 1 shows it only when WifiChecker reports no Wi-Fi, and 2
        // always shows it; any other value never shows it. With mode 1 and Wi-Fi state access
        // disabled in the config, WifiChecker returns false, so the tip is shown.
        switch (ADJgSdk.getInstance().getDownloadTip()){
            case DownloadTipParam.DOWNLOAD_TIP_NOTHING:
                isShow = false;
                break;
            case DownloadTipParam.DOWNLOAD_TIP_MOBILE_TRAFFIC:
                if(WifiChecker.isWifiConnected()){
                    isShow = false;
                }else{
                    isShow = true;
                }
                break;
            case DownloadTipParam.DOWNLOAD_TIP_ALL:
                isShow = true;
                break;
            default:
                isShow = false;
                break;
        }
        return isShow;
    }

}
