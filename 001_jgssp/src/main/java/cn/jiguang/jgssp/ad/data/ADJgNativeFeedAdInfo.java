/*
 * Self-rendered feed ad. It exposes the title, description, images, action type and button text
 * for the app to lay out, plus an optional media view and click registration on the app's own
 * views.
 */
package cn.jiguang.jgssp.ad.data;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 自渲染信息流广告
 */
public interface ADJgNativeFeedAdInfo extends ADJgNativeAdInfo {
    String getTitle();

    String getDesc();

    int getActionType();

    String getCtaText();

    String getIconUrl();

    String getImageUrl();

    List<String> getImageUrlList();

    boolean hasMediaView();

    View getMediaView(ViewGroup container);

    void registerViewForInteraction(ViewGroup container, View... clickViews);
}
