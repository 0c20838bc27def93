/*
 * A once-shown rewarded video ad, shown in an Activity, whose reward details come as a
 * string-keyed map.
 */
package cn.jiguang.jgssp.ad.data;

import android.app.Activity;
import android.support.annotation.NonNull;

import java.util.Map;

public interface ADJgRewardVodAdInfo extends ADJgOnceShowAdInfo {
    /**
     * 展示激励视频
     */
    void showRewardVod(@NonNull Activity activity);

    Map<String, Object> getRewardMap();
}
