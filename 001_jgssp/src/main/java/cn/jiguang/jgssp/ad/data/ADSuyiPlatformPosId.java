/*
 * One platform entry of a position, read from JSON once at construction. Missing keys fall back to
 * defaults: empty strings, 0 for numbers, false for bid, the native-express render type, the
 * position's adType, and no size. Only bidToken can change afterwards.
 */
package cn.jiguang.jgssp.ad.data;

import cn.jiguang.jgssp.ad.api.annotation.RenderTypeParam;
import cn.jiguang.jgssp.ad.entity.ADJgAdSize;

import org.json.JSONObject;

/**
 * 广告位下的一个平台广告位（配置文件 positions[].platforms[] 的一项）
 */
public class ADSuyiPlatformPosId {
    private final String platform;
    private final String platformPosId;
    private final String adType;
    private final int renderType;
    private final int contentSize;
    private final int screenOrientation;
    private final double ecpm;
    private final boolean bidType;
    private final String placementId;
    private String bidToken;
    private final ADJgAdSize adSize;

    /**
     * @param adType 广告位的类型，本项未写 adType 时使用
     */
    public ADSuyiPlatformPosId(JSONObject json, String adType) {
        platform = json.optString("platform");
        platformPosId = json.optString("platformPosId");
        // The entry's own adType wins; for example, if the entry has no adType and the position's
        // type is banner, the result is banner.
        this.adType = json.optString("adType", adType);
        renderType = json.optInt("renderType", RenderTypeParam.RENDER_TYPE_NATIVE_EXPRESS);
        contentSize = json.optInt("contentSize");
        screenOrientation = json.optInt("screenOrientation");
        // Stays 0 when absent; ADJgBaseAdInfo falls back to this value when no bid price is set.
        ecpm = json.optDouble("ecpm", 0);
        bidType = json.optBoolean("bid");
        placementId = json.optString("placementId");
        // An absent token becomes an empty string, not null.
        bidToken = json.optString("bidToken");
        // A size exists only if width is present, and a missing height then becomes 0, so
        // {width:600} gives 600x0.
        adSize = json.has("width") ? new ADJgAdSize(json.optInt("width"), json.optInt("height")) : null;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPlatformPosId() {
        return platformPosId;
    }

    public String getAdType() {
        return adType;
    }

    /**
     * 1 模板渲染，2 自渲染
     */
    public int getRenderType() {
        return renderType;
    }

    public int getContentSize() {
        return contentSize;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    /**
     * 单位元
     */
    public double getECPM() {
        return ecpm;
    }

    public boolean isBidType() {
        return bidType;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getBidToken() {
        return bidToken;
    }

    /**
     * 竞价胜出时换成胜者的 token
     */
    public void setBidToken(String bidToken) {
        this.bidToken = bidToken;
    }

    public ADJgAdSize getAdSize() {
        return adSize;
    }
}
