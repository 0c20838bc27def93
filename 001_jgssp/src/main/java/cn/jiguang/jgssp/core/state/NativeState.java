/*
 * Ad record for native ads with handled and rendered flags; rendered can be set but has no getter
 * here.
 */
package cn.jiguang.jgssp.core.state;

import cn.jiguang.jgssp.core.base.AdRecord;

public class NativeState extends AdRecord {
    private boolean handled;
    private boolean rendered;

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    public void setRendered(boolean rendered) {
        this.rendered = rendered;
    }
}
