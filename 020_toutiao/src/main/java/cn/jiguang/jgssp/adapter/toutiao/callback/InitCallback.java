/*
 * Told by AdSdkManager how the Pangle SDK start ended: the initer and every loader wait on it
 * before they request an ad.
 */
package cn.jiguang.jgssp.adapter.toutiao.callback;

public interface InitCallback {
    void success();

    void fail(int code, String msg);
}
