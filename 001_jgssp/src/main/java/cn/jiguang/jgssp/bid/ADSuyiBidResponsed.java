/*
 * A bid answer with price, platform, token and a notice handle; the pos id defaults to null.
 */
package cn.jiguang.jgssp.bid;

/**
 * 竞价应答，CPM 单位为元
 */
public interface ADSuyiBidResponsed {
    ADSuyiBidNotice getNotice();

    String getPlatform();

    double getCPM();

    String getToken();

    default String getPlatformPosId() {
        return null;
    }
}
