/*
 * Fixed bundle for one downstream request: the SDK position id, the platform, the platform
 * position and how many ads to request. ADJgBaseAdInfo reads the platform and the ids from it in
 * preference to its own fields.
 */
package cn.jiguang.jgssp.ad.adapter;

import cn.jiguang.jgssp.ad.data.ADSuyiPlatform;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;

/**
 * 一次下游请求的参数：SDK 广告位 id、平台、平台广告位与请求个数
 */
public class ADSuyiAdapterParams {
    private final String posId;
    private final ADSuyiPlatform platform;
    private final ADSuyiPlatformPosId platformPosId;
    private final int count;

    public ADSuyiAdapterParams(String posId, ADSuyiPlatform platform, ADSuyiPlatformPosId platformPosId, int count) {
        this.posId = posId;
        this.platform = platform;
        this.platformPosId = platformPosId;
        this.count = count;
    }

    public String getPosId() {
        return posId;
    }

    public ADSuyiPlatform getPlatform() {
        return platform;
    }

    public ADSuyiPlatformPosId getPlatformPosId() {
        return platformPosId;
    }

    public int getCount() {
        return count;
    }
}
