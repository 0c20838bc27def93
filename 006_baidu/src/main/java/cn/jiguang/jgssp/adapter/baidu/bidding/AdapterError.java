/*
 * Holds the code and message of a failed load, which reach a bid callback through onBidError.
 */
package cn.jiguang.jgssp.adapter.baidu.bidding;

public class AdapterError {
    private int code;
    private String message;

    public AdapterError(int code, String message) {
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
