/*
 * Immutable pair of an integer error code and a message, which the callback handlers read when
 * they turn a load failure into an ADJgError.
 */
package cn.jiguang.jgssp.adapter.ksad.bidding;

/**
 * 请求返回的错误对象类
 */
public class BidFailure {

    private int code;
    private String message;

    public BidFailure(int code, String message) {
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
