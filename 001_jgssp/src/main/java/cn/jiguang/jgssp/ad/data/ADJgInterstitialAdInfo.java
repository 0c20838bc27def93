/*
 * Once-show ad that presents an interstitial over the given activity.
 */
package cn.jiguang.jgssp.ad.data;

import android.app.Activity;

public interface ADJgInterstitialAdInfo extends ADJgOnceShowAdInfo {
    void showInterstitial(Activity activity);
}
