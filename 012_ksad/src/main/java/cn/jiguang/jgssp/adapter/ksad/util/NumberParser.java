/*
 * Parses text as a long and returns 0 with a printed stack trace on any failure.
 */
package cn.jiguang.jgssp.adapter.ksad.util;

public class NumberParser {
    public static long parseLongSafely(String text) {
        long result = 0;
        try {
            result = Long.parseLong(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
