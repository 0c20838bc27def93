/*
 * Stand-in for the jiguang native ad SDK, written from the adapter's calls only; not the real SDK.
 * An error: its code and message, read as fields or through getters.
 */
package cn.jiguang.union.ads.base.api;

public class JAdError {
    public int code;
    public String message;

    public JAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
