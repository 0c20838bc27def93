/*
 * Once-show ad that draws its banner into the given container.
 */
package cn.jiguang.jgssp.ad.data;

import android.view.ViewGroup;

public interface ADJgBannerAdInfo extends ADJgOnceShowAdInfo {
    void showBanner(ViewGroup container);
}
