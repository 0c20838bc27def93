/*
 * A named ad platform with its app id and key. check reports whether its required parameters
 * exist, and three platform names are constants.
 */
package cn.jiguang.jgssp.ad.data;

public interface ADSuyiPlatform {
    //移动平台
    String PLAFORM_ADMOBILE = "admobile";

    //天目广告平台
    String PLAFORM_TIANMU = "tianmu";

    //极光广告平台
    String PLAFORM_JGADS = "jgads";

    /**
     * 获取平台
     */
    String getPlatform();


    /**
     * 获取各个平台的 appId
     */
    String getAppId();


    /**
     * 获取各个平台的 appKey
     */
    String getAppKey();

    /**
     * 检查具名平台必要参数是否存在
     */
    boolean check();
}
