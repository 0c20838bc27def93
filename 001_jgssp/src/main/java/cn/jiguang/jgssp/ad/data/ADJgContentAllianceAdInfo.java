/*
 * Adds ways to show a content-alliance ad: get its view for a container, render into one, or open
 * a page.
 */
package cn.jiguang.jgssp.ad.data;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

public interface ADJgContentAllianceAdInfo extends ADJgAdInfo {
    View getContentAllianceAdView(@NonNull ViewGroup container);
    void render(@NonNull ViewGroup container);
    void openKSContentPage(@NonNull Activity activity);
}
