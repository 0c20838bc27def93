/*
 * Fires a view's click handling from code; a null view is ignored.
 */
package cn.jiguang.jgssp.internal.click;

import android.view.View;

/**
 * 代替用户点击一个 view
 */
public class ClickPerformer {
    public void performClick(View view) {
        if (view != null) {
            view.performClick();
        }
    }
}
