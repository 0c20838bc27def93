/*
 * Stand-in for the jiguang native ad SDK, written from the adapter's calls only; not the real SDK.
 */
package cn.jiguang.union.ads.base.api;

public class JAdImage {
    private final String url;

    public JAdImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
