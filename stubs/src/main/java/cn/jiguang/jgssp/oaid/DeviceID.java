/*
 * Stand-in for the OAID device-id library (a phone vendor's device-id service, not rebuilt here).
 * This host has no such service: the request answers later on the main looper with an error.
 */
package cn.jiguang.jgssp.oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class DeviceID {
    public static void getOAID(Context context, final IGetter getter) {
        if (getter == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                getter.onOAIDGetError(new UnsupportedOperationException("no OAID service on this device"));
            }
        });
    }
}
