/*
 * Stand-in for the huiying (cn.haorui) ad SDK, written from the adapter's calls; not the real SDK.
 */
package cn.haorui.sdk.core.ad;

import java.util.Map;

public interface IAd {
    AdData getData();

    void sendWinNotification(Map<String, Object> params);

    void sendLossNotification(Map<String, Object> params);
}
