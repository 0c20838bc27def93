/*
 * Overlays a countdown auto-close view on an activity's screen. showAutoClose looks among the
 * direct children of the activity's content root for the first one that is a RelativeLayout. It
 * adds an ADSSPAutoCloseView to that child, anchored bottom-centre and 80dp above the edge,
 * attaches the listener and starts the countdown. A null activity, or a failure at any step,
 * leaves the screen without the countdown and gives the caller no signal.
 */
package cn.jiguang.jgssp.adapter.tianmu.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.jiguang.jgssp.ad.widget.ADSSPAutoCloseView;
import cn.jiguang.jgssp.util.ADJgDisplayUtil;

public class AutoCloseHelper {


    public static void showAutoClose(Activity activity, int duration, ADSSPAutoCloseView.AutoCloseListener listener) {
        if (activity == null)
            return;
        try {
            ViewGroup rootView = activity.findViewById(android.R.id.content);
            // Only direct children of the content root are examined. If none of them is a
            // RelativeLayout, nothing is added and the listener is never attached.
            if (rootView != null && rootView.getChildCount() > 0) {
                for (int i = 0; i < rootView.getChildCount(); i++) {
                    View childView = rootView.getChildAt(i);
                    if (childView != null && childView instanceof RelativeLayout) {
                        // The RelativeLayout rules only work because the parent is known to be a
                        // RelativeLayout; the view wraps its own content.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        layoutParams.bottomMargin = ADJgDisplayUtil.dp2px(80);
                        ADSSPAutoCloseView autoCloseView = new ADSSPAutoCloseView(childView.getContext(), duration);
                        autoCloseView.setAutoCloseListener(listener);
                        ((RelativeLayout) childView).addView(autoCloseView, layoutParams);
                        // The countdown starts only after the view has been added, with the
                        // duration given by the caller.
                        autoCloseView.start();
                        // The loop stops at the first match, so at most one countdown view is
                        // added per call.
                        break;
                    }
                }
            }
        } catch (Exception e) {

        }
    }
}
