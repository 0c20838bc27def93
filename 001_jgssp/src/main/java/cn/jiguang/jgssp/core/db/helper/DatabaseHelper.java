/*
 * SQLite helper for the SDK file adjg_sdk.db. Both tables use pos_id as primary key, so each
 * position has at most one row in each table.
 */
package cn.jiguang.jgssp.core.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SDK 的 SQLite 数据库：ad_request（广告位每天的请求次数）与 deep_close（深度关闭记录）
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String NAME = "adjg_sdk.db";

    private DatabaseHelper(Context context, int version) {
        super(context, NAME, null, version);
    }

    public static DatabaseHelper create(Context context, int version) {
        // Keeps the application context, so the helper does not hold on to an Activity passed by
        // the caller.
        return new DatabaseHelper(context.getApplicationContext(), version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS ad_request (pos_id TEXT PRIMARY KEY, count INTEGER, date TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS deep_close (pos_id TEXT PRIMARY KEY, ad_free_duration INTEGER, close_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade drops both tables and recreates them empty, which loses stored request
        // counts and deep-close records.
        db.execSQL("DROP TABLE IF EXISTS ad_request");
        db.execSQL("DROP TABLE IF EXISTS deep_close");
        onCreate(db);
    }

    public SQLiteDatabase openWritableDatabase() {
        return getWritableDatabase();
    }

    public SQLiteDatabase openReadableDatabase() {
        return getReadableDatabase();
    }

    public void closeDatabase() {
        close();
    }
}
