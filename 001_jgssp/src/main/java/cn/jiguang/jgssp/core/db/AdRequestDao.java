/*
 * Reads and writes per-slot request counters in the ad_request table, one row per pos_id holding a
 * count and a date string. Writes are handed to DbManager, which runs them on a background
 * executor, so callers return before the row changes. query collects rows on that executor and
 * delivers the full list on the main thread. The instance is a lazily built singleton.
 */
package cn.jiguang.jgssp.core.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jiguang.jgssp.core.db.callback.QueryCallback;
import cn.jiguang.jgssp.core.db.callback.QueryListCallback;
import cn.jiguang.jgssp.core.db.entity.AdRequestRecord;
import cn.jiguang.jgssp.core.model.AdRequestCounter;

import java.util.ArrayList;
import java.util.List;

public class AdRequestDao {
    private static volatile AdRequestDao instance;
    /**
     * Bound to the main looper, so query results always reach callbacks on the UI thread.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AdRequestDao getInstance() {
        if (instance == null) {
            synchronized (AdRequestDao.class) {
                if (instance == null) {
                    instance = new AdRequestDao();
                }
            }
        }
        return instance;
    }

    private AdRequestDao() {
    }

    /**
     * Maps the cursor's current row to a record. It returns null for a null cursor, an empty
     * pos_id or any read failure such as a missing column, so one bad row is skipped rather than
     * ending the scan.
     */
    private AdRequestRecord parseRecord(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        try {
            String posId = cursor.getString(cursor.getColumnIndexOrThrow("pos_id"));
            if (TextUtils.isEmpty(posId)) {
                return null;
            }
            int count = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
            String date = cursor.getString(cursor.getColumnIndexOrThrow("date"));
            return new AdRequestRecord(posId, count, date);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 插入广告请求记录
     */
    public void insert(AdRequestRecord adRequest) {
        if (adRequest == null) {
            return;
        }
        // Uses insert-or-replace through DbManager with a one-element batch. DbManager empties
        // this list after the write.
        List<ContentValues> list = new ArrayList<>();
        ContentValues contentValue = new ContentValues();
        contentValue.put("pos_id", adRequest.getPosId());
        contentValue.put("count", adRequest.getCount());
        contentValue.put("date", adRequest.getDate());
        list.add(contentValue);
        DbManager.getInstance().replaceAll("ad_request", list);
    }

    public void insert(AdRequestCounter adRequest) {
        if (adRequest == null) {
            return;
        }
        // Converts the counter into a record using only its pos_id and count. Whatever date the
        // row gets comes from that record constructor.
        insert(new AdRequestRecord(adRequest.getPosId(), adRequest.getCount()));
    }

    public void update(AdRequestRecord adRequest) {
        if (adRequest == null) {
            return;
        }
        ContentValues contentValue = new ContentValues();
        contentValue.put("pos_id", adRequest.getPosId());
        contentValue.put("count", adRequest.getCount());
        contentValue.put("date", adRequest.getDate());
        // Matches by pos_id alone and overwrites that row's count and date. If no row has that
        // pos_id, nothing is created.
        DbManager.getInstance().update("ad_request", "pos_id=?", new String[]{adRequest.getPosId()}, contentValue);
    }

    /**
     * 查询广告请求记录
     */
    public void query(final QueryListCallback<AdRequestRecord> callback) {
        // Filled from the worker thread in onRow and read on the main thread only after onFinish
        // posts, so the list is complete when the callback sees it.
        final List<AdRequestRecord> results = new ArrayList<>();
        DbManager.getInstance().query("ad_request", null, null, null, new QueryCallback() {
            @Override
            public void onRow(Cursor cursor) {
                AdRequestRecord adRequest = parseRecord(cursor);
                if (adRequest != null) {
                    results.add(adRequest);
                }
            }

            @Override
            public void onFinish() {
                // onFinish runs even when the query throws, so the callback still fires, possibly
                // with an empty list.
                if (mainHandler != null && callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(results);
                        }
                    });
                }
            }
        });
    }

    public void delete(AdRequestRecord adRequest) {
        if (adRequest == null) {
            return;
        }
        DbManager.getInstance().delete("ad_request", "pos_id=?", new String[]{adRequest.getPosId()});
    }
}
