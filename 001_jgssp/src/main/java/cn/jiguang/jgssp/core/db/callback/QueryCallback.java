/*
 * Callback for database queries, with a per-row Cursor hook and a finish hook.
 */
package cn.jiguang.jgssp.core.db.callback;

import android.database.Cursor;

public interface QueryCallback {
    void onRow(Cursor cursor);

    void onFinish();
}
