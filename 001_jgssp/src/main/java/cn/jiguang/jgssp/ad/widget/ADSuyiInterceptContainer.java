/*
 * Intercepting container based on BaseInterceptContainer. It supplies the base class with a
 * position id that the caller sets through setPosId, and adds no other behaviour.
 */
package cn.jiguang.jgssp.ad.widget;

import android.content.Context;
import android.view.View;

import cn.jiguang.jgssp.biz.widget.BaseInterceptContainer;

public class ADSuyiInterceptContainer extends BaseInterceptContainer {

    private String posId;

    public ADSuyiInterceptContainer(Context context) {
        super(context);
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    /**
     * 需要响应的子view
     *
     * @param responseView
     */
    @Override
    public void addResponseClickView(View responseView) {
        super.addResponseClickView(responseView);
    }

    /**
     * Returns null until setPosId has been called.
     */
    @Override
    protected String getPosId() {
        return posId;
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
    }
}
