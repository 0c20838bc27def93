/*
 * Tests for a class by loading it; any Throwable, linkage errors included, gives false.
 */
package cn.jiguang.jgssp.core.util;

public class ClassUtil {
    public static boolean hasClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
