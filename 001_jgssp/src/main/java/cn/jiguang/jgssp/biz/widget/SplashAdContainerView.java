/*
 * Adds nothing to SplashAdContainer; it is a separate type with identical behavior.
 */
package cn.jiguang.jgssp.biz.widget;

import android.content.Context;

/**
 * ADJgSplashAd 放进开发者容器的开屏容器
 */
public class SplashAdContainerView extends SplashAdContainer {
    public SplashAdContainerView(Context context) {
        super(context);
    }
}
