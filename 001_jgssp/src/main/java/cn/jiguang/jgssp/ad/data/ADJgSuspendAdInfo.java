/*
 * Once-show ad that showSuspend places into the given container.
 */
package cn.jiguang.jgssp.ad.data;

import android.view.ViewGroup;

public interface ADJgSuspendAdInfo extends ADJgOnceShowAdInfo {
    void showSuspend(ViewGroup container);
}
