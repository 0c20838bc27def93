/*
 * Wraps the SDK's SQLite database for the DAO and cache classes: every write, update, delete and
 * query is queued on RequestManager's executor and runs off the calling thread. Each task gets the
 * shared DatabaseHelper, opens a database, does one operation and closes the helper again.
 * Exceptions are printed rather than passed to callers. Results come back only through
 * QueryCallback, row by row and then a finish call, so callers never get a return value or a
 * failure signal.
 */
package cn.jiguang.jgssp.core.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.core.db.callback.QueryCallback;
import cn.jiguang.jgssp.core.db.helper.DatabaseHelper;
import cn.jiguang.jgssp.core.request.RequestManager;

import java.util.List;

public class DbManager {
    private static volatile DbManager instance;
    /**
     * Created on first use by getHelper and reused afterwards. It stays null while the SDK has no
     * context or while creation fails.
     */
    private DatabaseHelper dbHelper;

    public static DbManager getInstance() {
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager();
                }
            }
        }
        return instance;
    }

    private DbManager() {
    }

    /**
     * Synchronized so concurrent worker tasks create at most one helper. It may return null, in
     * which case the caller's open call throws inside its try block and the task just prints the
     * error.
     */
    public synchronized DatabaseHelper getHelper() {
        if (ADJgSdk.getInstance().getContext() != null) {
            try {
                if (dbHelper == null) {
                    dbHelper = DatabaseHelper.create(ADJgSdk.getInstance().getContext(), 5);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dbHelper;
    }

    /**
     * insert或者replace
     */
    public void replaceAll(final String table, final List<ContentValues> contentValues) {
        // Empty table names and empty or null batches are dropped without touching the executor.
        if (!TextUtils.isEmpty(table) && contentValues != null && contentValues.size() > 0) {
            RequestManager.getInstance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    DatabaseHelper helper = getHelper();
                    SQLiteDatabase sqLiteDatabase = null;
                    try {
                        sqLiteDatabase = helper.openWritableDatabase();
                        // All rows go in one transaction. If any replace returns a non-positive
                        // row id, the loop stops and the transaction is not marked successful, so
                        // ending it rolls back the whole batch. Example: with three rows where the
                        // second fails, the first is rolled back and the third is never tried.
                        sqLiteDatabase.beginTransaction();
                        boolean successFlag = true;
                        for (int i = 0; i < contentValues.size(); i++) {
                            long result = sqLiteDatabase.replace(table, null, contentValues.get(i));
                            if (result <= 0) {
                                successFlag = false;
                                break;
                            }
                        }
                        if (successFlag) {
                            sqLiteDatabase.setTransactionSuccessful();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            // Clears the caller's list after the write, so a list passed in cannot
                            // be reused for another batch.
                            contentValues.clear();
                            if (sqLiteDatabase != null) {
                                // endTransaction is called only while a transaction is open, which
                                // covers the case where opening the database threw before
                                // beginTransaction.
                                if (sqLiteDatabase != null && sqLiteDatabase.inTransaction()) {
                                    sqLiteDatabase.endTransaction();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (helper != null) {
                            helper.closeDatabase();
                        }
                    }
                }
            });
        }
    }


    /**
     * 查询数据
     */
    public void query(final String table, final String selection, final String[] selectionArgs, final String orderBy, final QueryCallback queryCall) {
        RequestManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                DatabaseHelper helper = getHelper();
                Cursor cursor = null;
                try {
                    // The cursor is handed to onRow once per row at its current position.
                    // Callbacks must read values then, because the cursor is closed before
                    // onFinish.
                    cursor = helper.openReadableDatabase().query(table, null, selection, selectionArgs, null, null, orderBy);
                    if (cursor != null) {
                        if (cursor.getCount() > 0) {
                            while (cursor.moveToNext()) {
                                queryCall.onRow(cursor);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (helper != null) {
                        helper.closeDatabase();
                    }
                }
                // Runs after the finally block, so onFinish fires even when opening or querying
                // threw, after any rows already delivered.
                queryCall.onFinish();
            }
        });
    }

    /**
     * 更新数据
     */
    public void update(final String table, final String whereClause, final String[] whereArgs, final ContentValues contentValues) {
        RequestManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // 获取数据库实例
                DatabaseHelper helper = getHelper();
                SQLiteDatabase sqLiteDatabase = null;
                try {
                    sqLiteDatabase = helper.openWritableDatabase();
                    // A single update wrapped in a transaction. If update throws, the transaction
                    // ends without being marked successful and is rolled back.
                    sqLiteDatabase.beginTransaction();
                    sqLiteDatabase.update(table, contentValues, whereClause, whereArgs);
                    sqLiteDatabase.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (sqLiteDatabase != null) {
                        sqLiteDatabase.endTransaction();
                    }
                    if (helper != null) {
                        helper.closeDatabase();
                    }
                }
            }
        });
    }

    /**
     * 删除数据
     */
    public void delete(final String table, final String whereClause, final String[] args) {
        RequestManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                DatabaseHelper helper = getHelper();
                try {
                    SQLiteDatabase sqLiteDatabase = helper.openReadableDatabase();
                    // Deletes every row matching whereClause. No transaction is opened, and the
                    // count of deleted rows is discarded.
                    sqLiteDatabase.delete(table, whereClause, args);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (helper != null) {
                        helper.closeDatabase();
                    }
                }
            }
        });
    }
}
