/*
 * Overlays a countdown auto-close view on an activity. It scans the direct children of the
 * android.R.id.content view and attaches the view only to the first RelativeLayout found. The view
 * is centered horizontally, 80dp above the bottom, and started immediately. A null activity, a
 * missing or empty content view, or no RelativeLayout child means nothing is added. Any exception
 * thrown along the way is swallowed.
 */
package cn.jiguang.jgssp.adapter.baidu.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.jiguang.jgssp.ad.widget.ADSSPAutoCloseView;
import cn.jiguang.jgssp.util.ADJgDisplayUtil;

public class AutoCloseViewHelper {

    /**
     * 添加倒计时关闭图标
     *
     * @param activity         容器
     * @param duration         时长
     * @param autoCloseListener 监听
     */
    public static void addAutoCloseView(Activity activity,int duration, ADSSPAutoCloseView.AutoCloseListener autoCloseListener) {
        if (activity == null ) {
            return;
        }
        try {
            ViewGroup decor = activity.findViewById(android.R.id.content);
            // Only direct children are examined; a RelativeLayout nested deeper is not found.
            if (decor != null && decor.getChildCount()>0) {
                for (int i = 0; i < decor.getChildCount(); i++) {
                    final View child = decor.getChildAt(i);
                    if (child != null && child instanceof RelativeLayout) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        layoutParams.bottomMargin = ADJgDisplayUtil.dp2px(80);
                        ADSSPAutoCloseView autoCloseView = new ADSSPAutoCloseView(child.getContext(),duration);
                        autoCloseView.setAutoCloseListener(autoCloseListener);
                        ((ViewGroup) child).addView(autoCloseView, layoutParams);
                        // The countdown starts right after insertion, and break stops the scan so
                        // at most one view is added.
                        autoCloseView.start();
                        break;
                    }
                }
            }
        }catch (Exception e){}
    }
}
