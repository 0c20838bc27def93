/*
 * Error value made of a code and a message.
 */
package cn.jiguang.jgssp.ad.error;

/**
 * 广告错误：错误码与错误描述
 */
public class ADJgError {
    private final int code;
    private final String error;

    public ADJgError(int code, String error) {
        this.code = code;
        this.error = error;
    }

    /**
     * 带平台信息的错误
     */
    public static ADJgError createErrorDesc(String platform, String platformPosId, int code, String error) {
        // The code is kept as given and the message gets a platform prefix, so (p, 123, -1,
        // timeout) gives "platform=p, platformPosId=123, timeout"; a null platform prints as null.
        return new ADJgError(code, "platform=" + platform + ", platformPosId=" + platformPosId + ", " + error);
    }

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    @Override
    public String toString() {
        return "ADJgError{code=" + code + ", error='" + error + "'}";
    }
}
