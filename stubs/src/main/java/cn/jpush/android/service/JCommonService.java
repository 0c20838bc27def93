/*
 * Stand-in for the jiguang push SDK's common service, written from the adapter's use only (it is
 * subclassed and declared in the manifest); not the real SDK. It offers no binding.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
