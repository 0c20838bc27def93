/*
 * Converts fen to yuan as a double; for example, 1234 gives 12.34.
 */
package cn.jiguang.jgssp.internal.util;

public class EcpmUtil {
    /**
     * 分转元
     */
    public static double toYuan(int cent) {
        return cent / 100d;
    }
}
