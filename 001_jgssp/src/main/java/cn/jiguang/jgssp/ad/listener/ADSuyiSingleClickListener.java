/*
 * Filters out repeated clicks before handing them to the subclass's onSingleClick. A click on a
 * view whose id differs from the previous one fires at once. A repeat on the same id fires only
 * when more than 150 ms have passed since the last accepted click.
 */
package cn.jiguang.jgssp.ad.listener;

import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.internal.click.ClickPerformer;

/**
 * Description: 单次(防抖)点击监听器
 * 
 */
public abstract class ADSuyiSingleClickListener extends ClickPerformer implements View.OnClickListener {

    /**
     * 上次点击的时间
     */
    private long lastClickTime = 0;
    /**
     * 上次响应点击的 view id
     */
    private int lastViewId = 0;

    private ViewGroup container;

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public abstract void onSingleClick(View view);


    /**
     * The time is recorded only for accepted clicks, so dropped taps never push the window
     * forward: accepted at 1000 ms, a tap at 1100 is dropped, and one at 1200 fires.
     */
    private void handleClick(View view,long curTime){
        lastClickTime = curTime;
        onSingleClick(view);
    }

    @Override
    public final void onClick(View v) {
        long curTime = System.currentTimeMillis();
        int viewId = v.getId();
        //当viewId与上次点击不同时，说明点击的是不同的按钮，直接响应点击
        if (lastViewId != viewId) {
            lastViewId = viewId;
            handleClick(v,curTime);
            return;
        }
        //当viewId与上次点击相同时，即点击的是同一个按钮，判断时间差
        if (curTime - lastClickTime > 150) {
            //如果点击时间与上次点击时间相差大于150MS才视为有效点击
            handleClick(v,curTime);
        }
    }

    @Override
    public void performClick(View view) {
        super.performClick(view);
    }

}
