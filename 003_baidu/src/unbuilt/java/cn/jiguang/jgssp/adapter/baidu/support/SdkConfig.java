/*
 * Reads two SDK-wide settings: the cached Baidu price and whether sandbox mode is on.
 */
package cn.jiguang.jgssp.adapter.baidu.support;

import cn.jiguang.jgssp.ADJgSdk;

import java.math.BigDecimal;

public class SdkConfig {
    public static double getCachedPrice() {
        // A missing value reads as "0", giving 0.0, and "12.50" gives 12.5. A non-numeric string
        // makes BigDecimal throw NumberFormatException.
        String cacheStr = CacheUtil.getString(ADJgSdk.getInstance().getContext(), "baidu", "0");
        return new BigDecimal(cacheStr).doubleValue();
    }

    /**
     * 是否为沙盒模式（测试模式）
     */
    public static boolean isSandboxMode() {
        return ADJgSdk.getInstance().getConfig() != null
                && ADJgSdk.getInstance().getConfig().isDebug()
                && ADJgSdk.getInstance().getConfig().isSandbox();
    }
}
