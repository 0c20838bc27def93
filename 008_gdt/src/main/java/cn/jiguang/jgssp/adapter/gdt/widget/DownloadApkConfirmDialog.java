/*
 * Asks the user to confirm an app download before the GDT SDK starts it: shows the SDK's app
 * information text with a confirm and a cancel button, and answers the SDK's callback once.
 */
package cn.jiguang.jgssp.adapter.gdt.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;

public class DownloadApkConfirmDialog extends Dialog {

    private final String appInfo;
    private DownloadConfirmCallBack callBack;

    public DownloadApkConfirmDialog(Activity activity, String appInfo, DownloadConfirmCallBack callBack) {
        super(activity);
        this.appInfo = appInfo;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContent(getContext(), appInfo, new Answer() {
            @Override
            public void answer(boolean confirmed) {
                callBack = DownloadApkConfirmDialog.answer(callBack, confirmed);
                dismiss();
            }
        }));
        // Back or a touch outside counts as cancel.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callBack = DownloadApkConfirmDialog.answer(callBack, false);
            }
        });
    }

    /** Answers the callback, if any, and returns null, so that each callback is answered once. */
    static DownloadConfirmCallBack answer(DownloadConfirmCallBack callBack, boolean confirmed) {
        if (callBack != null) {
            if (confirmed) {
                callBack.onConfirm();
            } else {
                callBack.onCancel();
            }
        }
        return null;
    }

    interface Answer {
        void answer(boolean confirmed);
    }

    /** The confirm UI shared with DownloadApkConfirmDialogActivity. */
    static View createContent(Context context, String appInfo, Answer answer) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView info = new TextView(context);
        info.setText(appInfo);
        layout.addView(info);
        layout.addView(button(context, "立即下载", answer, true));
        layout.addView(button(context, "取消", answer, false));
        return layout;
    }

    private static Button button(Context context, String text, final Answer answer, final boolean confirmed) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer.answer(confirmed);
            }
        });
        return button;
    }
}
