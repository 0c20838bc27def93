/*
 * The screen variant of the download confirmation: start keeps the SDK's callback in a pending slot
 * (a callback cannot travel in an Intent) and opens this screen, which shows the same confirm UI as
 * DownloadApkConfirmDialog, answers the callback once and finishes. Leaving without an answer
 * cancels.
 */
package cn.jiguang.jgssp.adapter.gdt.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;

public class DownloadApkConfirmDialogActivity extends Activity {

    private static final String EXTRA_APP_INFO = "app_info";
    private static DownloadConfirmCallBack pendingCallBack;

    private DownloadConfirmCallBack callBack;

    public static void start(Activity activity, String appInfo, DownloadConfirmCallBack callBack) {
        pendingCallBack = callBack;
        Intent intent = new Intent(activity, DownloadApkConfirmDialogActivity.class);
        intent.putExtra(EXTRA_APP_INFO, appInfo);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callBack = pendingCallBack;
        pendingCallBack = null;
        setContentView(DownloadApkConfirmDialog.createContent(this, getIntent().getStringExtra(EXTRA_APP_INFO),
                new DownloadApkConfirmDialog.Answer() {
                    @Override
                    public void answer(boolean confirmed) {
                        callBack = DownloadApkConfirmDialog.answer(callBack, confirmed);
                        finish();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        callBack = DownloadApkConfirmDialog.answer(callBack, false);
        super.onDestroy();
    }
}
