/*
 * Three flags, all false at creation, that AdHandler sets the first time the matching callback
 * arrives; nothing here resets them.
 */
package cn.jiguang.jgssp.core.base;

/**
 * 一条广告的回调记录，每种回调只转给开发者一次
 */
public class AdRecord {
    private boolean exposed;
    private boolean clicked;
    private boolean closed;

    public boolean isExposed() {
        return exposed;
    }

    public void setExposed(boolean exposed) {
        this.exposed = exposed;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }
}
