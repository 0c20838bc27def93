/*
 * Formats an ad event with its position, type and ids into one debug log line, so it shows up only
 * when debug logging is on.
 */
package cn.jiguang.jgssp.installapps;

import cn.jiguang.jgssp.util.ADJgLogUtil;

/**
 * 广告事件上报（无上报服务器，记入日志）
 */
public class AdReporter {
    public static void report(String event, String posId, int type, String adId, String traceId, String requestId) {
        ADJgLogUtil.d("report " + event + ": posId=" + posId + ", type=" + type + ", adId=" + adId
                + ", traceId=" + traceId + ", requestId=" + requestId);
    }
}
