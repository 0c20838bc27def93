/* Stand-in for the GDT ad SDK (com.qq.e): plain code written from the adapter's calls, see README "Stand-ins". */
package com.qq.e.comm.compliance;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in's own helper: a click on an ad whose download-confirm listener is set asks that listener
 * first, as the SDK does before an app download; confirming or cancelling starts nothing here.
 */
public final class DownloadConfirm {

    private DownloadConfirm() {
    }

    public static void ask(Context context, DownloadConfirmListener listener, String slotId) {
        if (listener == null || !(context instanceof Activity)) {
            return;
        }
        listener.onDownloadConfirm((Activity) context, 0, "app of " + slotId, new DownloadConfirmCallBack() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
