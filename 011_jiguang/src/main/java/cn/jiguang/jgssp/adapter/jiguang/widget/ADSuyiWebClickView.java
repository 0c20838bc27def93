/*
 * A RelativeLayout whose first child is a transparent view filling the whole layout and returned
 * as the click target. A platform ad-mark icon can also be attached on top of it, once at most.
 * Subclasses add their own content after construction, so that content is stacked above the click
 * view.
 */
package cn.jiguang.jgssp.adapter.jiguang.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;

import cn.jiguang.jgssp.util.ADJgViewUtil;

/**
 * 包含点击View的容器
 */
public class ADSuyiWebClickView extends RelativeLayout {

    private View clickView;

    /**
     * Drawable resource id of the ad-mark icon, passed to ADJgViewUtil when the mark is added.
     */
    private int platformAdTarget;
    /**
     * Guards addTargetView so that repeated calls attach the mark only once.
     */
    private boolean targetViewAdded;

    /**
     * The icon id becomes platformAdTarget, and the mark is attached at once.
     */
    public ADSuyiWebClickView(Context context, @DrawableRes int adTargetPlatformIcon) {
        this(context, adTargetPlatformIcon, true);
    }

    /**
     * Child order follows the calls: the click view first, then the optional mark on top of it.
     */
    public ADSuyiWebClickView(Context context, int platformAdTarget, boolean addAdSuyiTarget) {
        super(context);
        this.platformAdTarget = platformAdTarget;
        initWebView();
        initClickView();
        if (addAdSuyiTarget) {
            addTargetView();
        }
    }

    private void initWebView() {
    }

    private void initClickView() {
        clickView = new View(getContext());
        clickView.setBackgroundColor(Color.TRANSPARENT);
        addView(clickView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Idempotent, because the flag is set before the view is added, so a second call does nothing.
     */
    public void addTargetView() {
        if (!targetViewAdded){
            targetViewAdded = true;
            ADJgViewUtil.addDefaultAdTargetView(platformAdTarget, this);
        }
    }

    public void release() {
    }

    public View getClickView() {
        return clickView;
    }
}
