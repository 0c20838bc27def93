/*
 * Reports whether the active network is Wi-Fi. It returns false when the SDK config forbids
 * reading Wi-Fi state, when no network is active, or when the lookup throws.
 */
package cn.jiguang.jgssp.adapter.gdt.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.config.ADJgInitConfig;

public class WifiChecker {

    @SuppressLint("MissingPermission")
    public static boolean isWifiConnected() {
        ADJgInitConfig config = ADJgSdk.getInstance().getConfig();
        if(config != null && !config.isCanUseWifiState()){
            return false;
        }

        try {
            ConnectivityManager mgr = (ConnectivityManager)ADJgSdk.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = (mgr == null) ? null : mgr.getActiveNetworkInfo();

            if (network == null)
                return false;

            // Only TYPE_WIFI counts; mobile, Ethernet and other types return false.
            return (network.getType() == ConnectivityManager.TYPE_WIFI);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
