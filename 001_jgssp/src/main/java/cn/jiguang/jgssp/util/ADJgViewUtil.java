/*
 * Places ad views, close buttons, platform marks and logos in ad containers, and detaches views
 * and listeners on teardown. Methods that add an existing view first detach it from any old
 * parent. Corner placement goes through cornerParams, which builds alignment rules for a
 * RelativeLayout container and gravity-based FrameLayout params for any other container.
 */
package cn.jiguang.jgssp.util;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ADJgViewUtil {

    public static void removeSelfFromParent(View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view == null) {
                continue;
            }
            ViewParent parent = view.getParent();
            // Only a ViewGroup parent can drop a child, so a view without one is left alone.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    public static void releaseClickTouchListener(ViewGroup container, View... clickViews) {
        // A null container or null entries are skipped. Both click and touch listeners are
        // cleared, so neither can fire later.
        if (container != null) {
            container.setOnClickListener(null);
            container.setOnTouchListener(null);
        }
        if (clickViews == null) {
            return;
        }
        for (View view : clickViews) {
            if (view != null) {
                view.setOnClickListener(null);
                view.setOnTouchListener(null);
            }
        }
    }

    public static ImageView getDefaultCloseView(Context context) {
        ImageView closeView = new ImageView(context);
        // Uses a built-in Android drawable, so no SDK resource is needed.
        closeView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        return closeView;
    }

    /**
     * 关闭按钮放在容器右上角
     */
    public static void addDefaultCloseIcon(View closeView, ViewGroup container) {
        if (closeView == null || container == null) {
            return;
        }
        // The close button is a 20 dp square with a 10 dp margin.
        int size = ADJgDisplayUtil.dp2px(20);
        // Android's addView throws when the view already has a parent, so the view is detached
        // first.
        removeSelfFromParent(closeView);
        container.addView(closeView, cornerParams(container, size, size, Gravity.TOP | Gravity.RIGHT, ADJgDisplayUtil.dp2px(10)));
    }

    /**
     * 平台标识放在容器右下角
     */
    public static void addDefaultAdTargetView(@DrawableRes int res, ViewGroup container) {
        if (container == null) {
            return;
        }
        ImageView target = new ImageView(container.getContext());
        target.setImageResource(res);
        // The mark is 46 by 18 dp with no margin.
        container.addView(target, cornerParams(container, ADJgDisplayUtil.dp2px(46), ADJgDisplayUtil.dp2px(18), Gravity.BOTTOM | Gravity.RIGHT, 0));
    }

    public static void addAdViewToAdContainer(ViewGroup container, View adView) {
        // Defaults to the full container width and the ad view's own height.
        addAdViewToAdContainer(container, adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static void addAdViewToAdContainer(ViewGroup container, View adView, ViewGroup.LayoutParams params) {
        if (container == null || adView == null) {
            return;
        }
        removeSelfFromParent(adView);
        container.addView(adView, params);
    }

    /**
     * 平台 logo 放在容器底部一角：position 为 0 时左下，否则右下
     */
    public static void addLogoToAdView(ViewGroup container, int position, @DrawableRes int res, int margin, int width, int height, float alpha) {
        if (container == null) {
            return;
        }
        ImageView logo = new ImageView(container.getContext());
        logo.setImageResource(res);
        logo.setAlpha(alpha);
        // A position of 0 gives bottom-left; any other value, such as 1, gives bottom-right.
        int gravity = Gravity.BOTTOM | (position == 0 ? Gravity.LEFT : Gravity.RIGHT);
        container.addView(logo, cornerParams(container, width, height, gravity, margin));
    }

    private static ViewGroup.LayoutParams cornerParams(ViewGroup container, int width, int height, int gravity, int margin) {
        if (container instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            // Gravity.TOP and BOTTOM share an axis bit, so the full mask is compared. For
            // TOP|RIGHT, masking with BOTTOM leaves only the shared bit, which gives
            // ALIGN_PARENT_TOP. Anything that is not bottom aligns top, and anything that is not
            // right aligns left.
            params.addRule((gravity & Gravity.BOTTOM) == Gravity.BOTTOM ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule((gravity & Gravity.RIGHT) == Gravity.RIGHT ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
            params.setMargins(margin, margin, margin, margin);
            return params;
        }
        // Other containers get FrameLayout params that carry the gravity directly.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, gravity);
        params.setMargins(margin, margin, margin, margin);
        return params;
    }
}
