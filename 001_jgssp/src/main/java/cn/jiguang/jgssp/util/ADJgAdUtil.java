/*
 * Null-tolerant helpers for ad objects: release state, whether developer callbacks may fire, bulk
 * release, and finding the ad info that wraps a given adapter object.
 */
package cn.jiguang.jgssp.util;

import cn.jiguang.jgssp.ad.ADSuyiAd;
import cn.jiguang.jgssp.ad.data.ADJgAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgBaseAdInfo;
import cn.jiguang.jgssp.ad.data.IBaseRelease;
import cn.jiguang.jgssp.core.base.BaseAd;

import java.util.List;

public class ADJgAdUtil {
    public static boolean isReleased(ADSuyiAd ad) {
        // A null ad counts as released. A non-null ad that is not a BaseAd is treated as live.
        return ad == null || (ad instanceof BaseAd && ((BaseAd) ad).isReleased());
    }

    /**
     * 广告对象未释放且有监听时才回调开发者
     */
    public static boolean canCallBack(BaseAd ad) {
        return !isReleased(ad) && ad.getListener() != null;
    }

    public static void releaseList(List<? extends IBaseRelease> list) {
        if (list == null) {
            return;
        }
        for (IBaseRelease item : list) {
            if (item != null) {
                item.release();
            }
        }
        // The list is cleared after releasing, so its items can't be released twice through it.
        // The list must be modifiable.
        list.clear();
    }

    /**
     * 在广告信息列表中找到包装该下游广告对象的那一条
     */
    public static ADJgAdInfo getAdInfoWithAdapterAdInfo(List<? extends ADJgAdInfo> list, Object adapterAdInfo) {
        if (list == null || adapterAdInfo == null) {
            return null;
        }
        for (ADJgAdInfo info : list) {
            // Matches by identity rather than equals and returns the first hit. Entries that are
            // not ADJgBaseAdInfo are skipped.
            if (info instanceof ADJgBaseAdInfo && ((ADJgBaseAdInfo) info).getAdapterAdInfo() == adapterAdInfo) {
                return info;
            }
        }
        return null;
    }

    public static boolean adInfoIsRelease(ADJgAdInfo adInfo) {
        return adInfo == null || adInfo.isReleased();
    }
}
