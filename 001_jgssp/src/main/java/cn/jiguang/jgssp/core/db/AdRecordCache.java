/*
 * Keeps today's request counters per ad slot in memory and reconciles them with the stored
 * ad_request rows. syncRecords replaces the in-memory map with the given counters. It then
 * asynchronously deletes stored rows for slots no longer listed, resets rows from another date to
 * zero, and copies today's stored counts back into the matching counters. getRecord serves the
 * map, and add persists a counter.
 */
package cn.jiguang.jgssp.core.db;

import cn.jiguang.jgssp.core.db.callback.QueryListCallback;
import cn.jiguang.jgssp.core.db.entity.AdRequestRecord;
import cn.jiguang.jgssp.core.manager.TimeManager;
import cn.jiguang.jgssp.core.model.AdRequestCounter;
import cn.jiguang.jgssp.core.util.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdRecordCache {
    private static volatile AdRecordCache instance;

    private final Map<String, AdRequestCounter> records = new HashMap<>();
    /**
     * Holds the current date as formatted by TimeUtil, compared against each stored row's date.
     */
    private String today;

    public static AdRecordCache getInstance() {
        if (instance == null) {
            synchronized (AdRecordCache.class) {
                if (instance == null) {
                    instance = new AdRecordCache();
                }
            }
        }
        return instance;
    }

    private AdRecordCache() {
    }

    /**
     * 储存广告请求记录
     */
    public void syncRecords(List<AdRequestCounter> adRequests) {
        today = TimeUtil.formatDate(TimeManager.getInstance().getCurrentTime());
        records.clear();
        // Slot ids from this sync, captured by the callback to decide which stored rows to keep.
        List<String> ids = new ArrayList<>();
        if (adRequests != null && !adRequests.isEmpty()) {
            for (AdRequestCounter adRequest : adRequests) {
                ids.add(adRequest.getPosId());
                records.put(adRequest.getPosId(), adRequest);
            }
        }
        // The callback runs later on the main thread. Until it does, getRecord returns counters
        // with the counts passed in, not the stored ones.
        AdRequestDao.getInstance().query(new QueryListCallback<AdRequestRecord>() {
            @Override
            public void onResult(List<AdRequestRecord> list) {
                if (list != null && !list.isEmpty()) {
                    for (AdRequestRecord adRequest : list) {
                        // Example: a row dated the previous day for a slot still listed is
                        // rewritten with count 0 and today's date, while the same row for an
                        // unlisted slot is deleted.
                        if (!today.equals(adRequest.getDate())) {
                            if (ids.contains(adRequest.getPosId())) {
                                adRequest.setCount(0);
                                adRequest.setDate(today);
                                AdRequestDao.getInstance().update(adRequest);
                            } else {
                                AdRequestDao.getInstance().delete(adRequest);
                            }
                        } else {
                            if (ids.contains(adRequest.getPosId())) {
                                AdRequestCounter adRequestRecord = records.get(adRequest.getPosId());
                                if (adRequestRecord != null) {
                                    adRequestRecord.setCount(adRequest.getCount());
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    public void add(AdRequestCounter adRequest) {
        if (adRequest == null) {
            return;
        }
        AdRequestDao.getInstance().insert(adRequest);
    }

    public AdRequestCounter getRecord(String posId) {
        return records.get(posId);
    }
}
