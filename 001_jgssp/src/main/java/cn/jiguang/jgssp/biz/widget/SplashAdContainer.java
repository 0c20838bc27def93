/*
 * Lets a caller switch the SDK skip label on or off by overriding isSetSkipView with a flag that
 * starts false.
 */
package cn.jiguang.jgssp.biz.widget;

import android.content.Context;

import cn.jiguang.jgssp.ad.widget.ADSuyiSplashAdContainer;

/**
 * 开屏容器：是否允许使用 SDK 的跳过按钮
 */
public class SplashAdContainer extends ADSuyiSplashAdContainer {
    private boolean allowCustomSkipView;

    public SplashAdContainer(Context context) {
        super(context);
    }

    public void setAllowCustomSkipView(boolean allowCustomSkipView) {
        this.allowCustomSkipView = allowCustomSkipView;
    }

    @Override
    public boolean isSetSkipView() {
        return allowCustomSkipView;
    }
}
