/*
 * Unchecked exception carrying an ADJgError, whose toString() becomes the message; getError
 * returns that same error.
 */
package cn.jiguang.jgssp.exception;

import cn.jiguang.jgssp.ad.error.ADJgError;

public class ADInitException extends RuntimeException {
    private final ADJgError error;

    public ADInitException(ADJgError error) {
        super(error.toString());
        this.error = error;
    }

    public ADJgError getError() {
        return error;
    }
}
