/*
 * Keeps one process-wide pool of GdtMediaView instances, grouped by ad key, so views can be reused
 * for the same ad. obtainView looks up or creates the list for the key, registers a release
 * listener on first use, and returns a matching, idle or new view. When that ad is released,
 * releaseByKey frees every view for the key and drops the list. Both methods synchronize on the
 * pool instance, so lookups and releases do not interleave.
 */
package cn.jiguang.jgssp.adapter.gdt.download;

import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.ADSuyiAd;
import cn.jiguang.jgssp.ad.listener.ADSuyiReleaseListener;
import cn.jiguang.jgssp.adapter.gdt.widget.GdtMediaView;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdViewPool {

    private static volatile AdViewPool instance;

    /**
     * Each list in this map has a release listener on the ad whose first obtainView call created
     * it, so the entry is removed when that ad is released.
     */
    private Map<String, List<GdtMediaView>> viewsByKey = new HashMap<>();

    private AdViewPool() {

    }

    public static AdViewPool getInstance() {
        if (instance == null) {
            synchronized (AdViewPool.class) {
                if (instance == null) {
                    instance = new AdViewPool();
                }
            }
        }
        return instance;
    }

    private synchronized void releaseByKey(String key) {
        try {
            List<GdtMediaView> gdtMediaViews = viewsByKey.get(key);
            if (gdtMediaViews != null) {
                ADJgAdUtil.releaseList(gdtMediaViews);
                viewsByKey.remove(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized GdtMediaView obtainView(ViewGroup container, ADSuyiAd suyiAd) {
        // A released ad or a missing container yields null, and nothing is added to the pool.
        if (ADJgAdUtil.isReleased(suyiAd) || container == null) {
            return null;
        }
        String adKey = suyiAd.getKey();
        List<GdtMediaView> gdtMediaViews = viewsByKey.get(adKey);
        if (gdtMediaViews == null) {
            gdtMediaViews = new ArrayList<>();
            viewsByKey.put(adKey, gdtMediaViews);
            // 广告释放时释放对应的视图
            suyiAd.addReleaseListener(new ADSuyiReleaseListener() {
                @Override
                public void onRelease(ADSuyiAd adSuyiAd) {
                    if (adSuyiAd != null) {
                        releaseByKey(adSuyiAd.getKey());
                    }
                }
            });
        }
        GdtMediaView result = null;
        // Starting at the current time means only an idle view whose getIdleTime is below now can
        // be picked, and among several the smallest value wins. A view already attached to
        // container is preferred over any idle one and ends the scan.
        long minIdleTime = System.currentTimeMillis();
        for (int i = 0; i < gdtMediaViews.size(); i++) {
            GdtMediaView gdtMediaView = gdtMediaViews.get(i);
            if (gdtMediaView == null) {
                continue;
            }
            if (gdtMediaView.getParent() != null && gdtMediaView.getParent() == container) {
                result = gdtMediaView;
                break;
            }
            if (gdtMediaView.isIdle() && gdtMediaView.getIdleTime() < minIdleTime) {
                minIdleTime = gdtMediaView.getIdleTime();
                result = gdtMediaView;
            }
        }

        if (result == null) {
            // The new view joins the pool for this key but is not attached to container here.
            result = new GdtMediaView(container.getContext());
            gdtMediaViews.add(result);
        }
        return result;
    }
}
