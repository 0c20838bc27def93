/*
 * Overlays an ADSSPAutoCloseView on the current activity. It scans the children of the content
 * root for the first FrameLayout, pins the view to that layout's bottom centre, wires the listener
 * and starts it. Nothing is added when the activity is null or the root has no FrameLayout child.
 * Any exception along the way is swallowed silently.
 */
package cn.jiguang.jgssp.adapter.toutiao.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.jiguang.jgssp.ad.widget.ADSSPAutoCloseView;
import cn.jiguang.jgssp.util.ADJgDisplayUtil;

public class AutoCloseHelper {

    /**
     * 在第一个 FrameLayout 子视图底部居中添加自动关闭视图
     */
    public static void showAutoCloseView(Activity activity, int closeSeconds,
                                         ADSSPAutoCloseView.AutoCloseListener listener) {
        if (activity == null) return;
        try {
            ViewGroup container = activity.findViewById(android.R.id.content);
            if (container != null && container.getChildCount() > 0) {
                for (int i = 0; i < container.getChildCount(); i++) {
                    View child = container.getChildAt(i);
                    if (child != null && child instanceof FrameLayout) {
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        // A 30dp bottom margin, converted to pixels for the current density, lifts
                        // the view off the bottom edge.
                        layoutParams.bottomMargin = ADJgDisplayUtil.dp2px(30);
                        ADSSPAutoCloseView closeView = new ADSSPAutoCloseView(child.getContext(), closeSeconds);
                        closeView.setAutoCloseListener(listener);
                        ((FrameLayout) child).addView(closeView, layoutParams);
                        // start runs only after addView, so the view is attached before it begins.
                        // The break ensures one view is added even when several FrameLayout
                        // children exist.
                        closeView.start();
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
