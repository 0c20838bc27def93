/*
 * One position read from JSON at construction, holding its platform entries in file order. Each
 * entry inherits this position's adType when it has none of its own.
 */
package cn.jiguang.jgssp.ad.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个广告位的配置（配置文件 positions[] 的一项）
 */
public class ADSuyiPosId {
    private final String posId;
    private final String adType;
    private final int compelRefreshTime;
    private final int adFreeDuration;
    private final List<ADSuyiPlatformPosId> platformPosIds = new ArrayList<>();

    public ADSuyiPosId(JSONObject json) {
        posId = json.optString("posId");
        adType = json.optString("adType");
        compelRefreshTime = json.optInt("refreshSeconds");
        // Seconds become milliseconds, so 30 becomes 30000; a missing key gives 0.
        adFreeDuration = json.optInt("adFreeSeconds") * 1000;
        JSONArray platforms = json.optJSONArray("platforms");
        // A missing platforms array gives an empty list, and items that are not objects are
        // skipped.
        for (int i = 0; platforms != null && i < platforms.length(); i++) {
            JSONObject item = platforms.optJSONObject(i);
            if (item != null) {
                platformPosIds.add(new ADSuyiPlatformPosId(item, adType));
            }
        }
    }

    public String getPosId() {
        return posId;
    }

    public String getAdType() {
        return adType;
    }

    /**
     * 1 强制刷新（横幅）
     */
    public int getCompelRefresh() {
        // Derived from the refresh seconds: 30 gives 1, while 0 or a negative value gives 0.
        return compelRefreshTime > 0 ? 1 : 0;
    }

    /**
     * 刷新间隔，单位秒
     */
    public int getCompelRefreshTime() {
        return compelRefreshTime;
    }

    /**
     * 深度关闭后的免广告时长，单位毫秒
     */
    public int getAdFreeDuration() {
        return adFreeDuration;
    }

    public List<ADSuyiPlatformPosId> getPlatformPosIds() {
        // Returns the internal list itself, so a caller's changes alter this position.
        return platformPosIds;
    }
}
