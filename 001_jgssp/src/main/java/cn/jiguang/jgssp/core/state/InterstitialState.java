/*
 * Ad record for interstitials that adds a ready flag, false until set.
 */
package cn.jiguang.jgssp.core.state;

import cn.jiguang.jgssp.core.base.AdRecord;

public class InterstitialState extends AdRecord {
    private boolean ready;

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
