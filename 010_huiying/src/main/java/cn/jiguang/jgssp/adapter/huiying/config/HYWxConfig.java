package cn.jiguang.jgssp.adapter.huiying.config;

public class HYWxConfig {
    /**
     * Starts as an empty string, and no code in this class reassigns it.
     */
    private static String value ="";
    /**
     * All callers share this single static value.
     */
    public static String getWxAppid() {
        return value;
    }
}
