/*
 * Reports whether a class can be loaded by name, letting callers detect optional SDKs at runtime.
 */
package cn.jiguang.jgssp.bid.mintegral.util;

public class ClassChecker {

    public static boolean isClassAvailable(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
