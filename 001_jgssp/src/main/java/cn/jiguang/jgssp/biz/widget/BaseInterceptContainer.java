/*
 * Filters touches for an ad container. While nothing is registered it behaves as a plain
 * RelativeLayout; once a view is registered, it intercepts and consumes every touch that lands
 * outside the registered views.
 */
package cn.jiguang.jgssp.biz.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告容器：登记了响应点击的子 view 后，只有落在这些 view 上的触摸能传给子 view
 */
public abstract class BaseInterceptContainer extends RelativeLayout {
    private final List<View> responseViews = new ArrayList<>();

    public BaseInterceptContainer(Context context) {
        super(context);
    }

    public void addResponseClickView(View responseView) {
        // Null and duplicate registrations are ignored.
        if (responseView != null && !responseViews.contains(responseView)) {
            responseViews.add(responseView);
        }
    }

    protected abstract String getPosId();

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (responseViews.isEmpty()) {
            return super.onInterceptTouchEvent(ev);
        }
        Rect rect = new Rect();
        for (View view : responseViews) {
            // Compares the raw touch point with each view's global visible rect; a view that is
            // not visible yields false and is skipped.
            if (view.getGlobalVisibleRect(rect) && rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With any registered view, the container consumes the touches it intercepted, so they go
        // no further.
        return !responseViews.isEmpty() || super.onTouchEvent(event);
    }
}
