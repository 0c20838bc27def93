/*
 * Shows an interstitial ad view in a dialog with no title and a transparent background, and
 * reports the ad's close when the dialog is dismissed. release detaches that report before
 * dismissing.
 */
package cn.jiguang.jgssp.ad.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.jiguang.jgssp.ad.data.ADJgInterstitialAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.util.ADJgViewUtil;

/**
 * 显示插屏广告 view 的对话框；关闭对话框时回调广告关闭
 */
public class ADSuyiInterstitalAdDialog extends Dialog {

    public ADSuyiInterstitalAdDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            // A transparent window background keeps the default dialog frame from showing around
            // the wrap-content ad view.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void renderInterstitalAd(View adView, final ADJgInterstitialAdInfo adInfo, final ADJgInterstitialAdListener listener) {
        // An Android view may have only one parent, so the ad view is detached before it becomes
        // the content.
        ADJgViewUtil.removeSelfFromParent(adView);
        setContentView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onAdClose(adInfo);
                }
            }
        });
    }

    public void release() {
        // Clearing the listener first means dismissing here does not report onAdClose.
        setOnDismissListener(null);
        if (isShowing()) {
            dismiss();
        }
    }
}
