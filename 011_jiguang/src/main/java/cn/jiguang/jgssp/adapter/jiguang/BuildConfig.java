package cn.jiguang.jgssp.adapter.jiguang;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "cn.jiguang.jgssp.adapter.jiguang";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "withoutThird";
    public static final int VERSION_CODE = 202206201;
    public static final String VERSION_NAME = "5.0.4.06201";
}
