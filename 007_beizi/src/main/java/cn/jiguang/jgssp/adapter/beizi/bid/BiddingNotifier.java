/*
 * Contract through which bid outcomes and the ad's price reach a loaded BeiZi ad.
 */
package cn.jiguang.jgssp.adapter.beizi.bid;

import java.util.Map;

/**
 * 竞价结果回传接口
 */
public interface BiddingNotifier {
    void sendLossNotification(Map<String, String> info);

    void sendWinNotification(Map<String, String> info);

    int getECPM();
}
