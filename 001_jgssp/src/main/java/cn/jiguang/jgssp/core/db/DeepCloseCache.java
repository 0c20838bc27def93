/*
 * Tracks slots the user has deep-closed and suppresses them for an ad-free period.
 * setAdFreeDuration registers each slot's period, and deepClose records a close in memory and in
 * the deep_close table. isClosed answers from memory and clears the record once the period has
 * passed. Everything except clearDeepClose is a no-op while enabled is false.
 */
package cn.jiguang.jgssp.core.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import cn.jiguang.jgssp.core.db.callback.QueryCallback;
import cn.jiguang.jgssp.core.db.entity.DeepCloseRecord;
import cn.jiguang.jgssp.core.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DeepCloseCache {

    private static volatile DeepCloseCache instance;

    public static DeepCloseCache getInstance() {
        if (instance == null) {
            synchronized (DeepCloseCache.class) {
                if (instance == null) {
                    instance = new DeepCloseCache();
                }
            }
        }
        return instance;
    }

    private final Map<String, DeepCloseRecord> deepCloseRecords = new ConcurrentHashMap<>();
    /**
     * Per-slot ad-free period. Only positive values are stored, and deepClose does nothing for a
     * slot without one.
     */
    private final Map<String, Integer> adFreeDurations = new ConcurrentHashMap<>();

    private volatile boolean enabled;

    private DeepCloseCache() {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 是否点了深度关闭（我都不想看）
     */
    public boolean isClosed(String posId) {
        if (!enabled || TextUtils.isEmpty(posId)) {
            return false;
        }
        DeepCloseRecord deepCloseRecord = deepCloseRecords.get(posId);
        if (deepCloseRecord == null) {
            return false;
        }
        // Example: with close time 1000 and duration 300, the slot reports closed while now is
        // below 1300. From 1300 on, the record is removed from memory and the table, and false is
        // returned.
        long now = TimeUtil.now();
        if (now < deepCloseRecord.getCloseTime() + deepCloseRecord.getAdFreeDuration()) {
            return true;
        }
        clearDeepClose(posId);
        return false;
    }


    /**
     * 读回表中记录的深度关闭，使其在重启后仍然生效
     */
    public void syncRecords() {
        DbManager.getInstance().query("deep_close", null, null, null, new QueryCallback() {
            @Override
            public void onRow(Cursor cursor) {
                String posId = cursor.getString(cursor.getColumnIndex("pos_id"));
                deepCloseRecords.putIfAbsent(posId, new DeepCloseRecord(posId,
                        cursor.getInt(cursor.getColumnIndex("ad_free_duration")),
                        cursor.getLong(cursor.getColumnIndex("close_time"))));
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 记录深度关闭
     */
    public void deepClose(String posId) {
        if (!enabled || TextUtils.isEmpty(posId)) {
            return;
        }
        // The duration must have been registered first. The DeepCloseRecord stores it with the
        // close time it provides itself, and that same time is written to the row.
        Integer deepCloseFreeDuration = adFreeDurations.get(posId);
        if (deepCloseFreeDuration == null || deepCloseFreeDuration <= 0) {
            return;
        }
        DeepCloseRecord deepCloseAd = new DeepCloseRecord(posId, deepCloseFreeDuration);
        deepCloseRecords.put(posId, deepCloseAd);
        List<ContentValues> contentValues = new ArrayList<>();
        ContentValues contentValue = new ContentValues();
        contentValue.put("pos_id", posId);
        contentValue.put("ad_free_duration", deepCloseFreeDuration);
        contentValue.put("close_time", deepCloseAd.getCloseTime());
        contentValues.add(contentValue);
        DbManager.getInstance().replaceAll("deep_close", contentValues);
    }

    /**
     * 清除深度关闭记录
     */
    public void clearDeepClose(String posId) {
        if (TextUtils.isEmpty(posId)) {
            return;
        }
        // Memory is cleared right away, while the table delete runs later on the database
        // executor.
        deepCloseRecords.remove(posId);
        DbManager.getInstance().delete("deep_close", "pos_id=?", new String[]{posId});
    }


    public void setAdFreeDuration(String posId, int duration) {
        if (!enabled || TextUtils.isEmpty(posId)) {
            return;
        }
        if (duration <= 0) {
            return;
        }
        adFreeDurations.put(posId, duration);
    }

}
