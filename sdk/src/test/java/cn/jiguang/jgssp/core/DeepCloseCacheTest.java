/*
 * Checks that a deep close on a position holds, both in the cache and as a row in the deep_close
 * table, until the position's ad-free duration has passed, after which isClosed answers false and
 * the row goes away. It also checks that a close row written before init is read back into the
 * cache. Database writes run as tasks on the request executor, so every check of a table row first
 * calls drainDatabase.
 */
package cn.jiguang.jgssp.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.config.ADJgInitConfig;
import cn.jiguang.jgssp.core.db.DbManager;
import cn.jiguang.jgssp.core.db.DeepCloseCache;
import cn.jiguang.jgssp.core.request.RequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DeepCloseCacheTest {

    /**
     * Waits until the database tasks queued so far have run.
     */
    static void drainDatabase() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        // The latch only proves that earlier tasks have finished if the executor runs its tasks
        // one at a time, in the order they were queued.
        RequestManager.getInstance().getExecutor().execute(done::countDown);
        // await gives false when the 10 seconds run out, so a stuck executor fails the test
        // instead of hanging it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    private static int deepCloseRows(String posId) {
        Cursor cursor = DbManager.getInstance().getHelper().openReadableDatabase()
                .rawQuery("SELECT pos_id FROM deep_close WHERE pos_id = ?", new String[]{posId});
        int rows = cursor.getCount();
        cursor.close();
        return rows;
    }

    @Test
    public void closedPositionStaysClosedUntilItsAdFreeDurationPasses() throws Exception {
        ADJgSdk.getInstance().init(RuntimeEnvironment.getApplication(), new ADJgInitConfig.Builder().build());
        DeepCloseCache cache = DeepCloseCache.getInstance();
        assertFalse(cache.isClosed("core_deep_close"));

        cache.deepClose("core_deep_close");
        drainDatabase();
        assertTrue(cache.isClosed("core_deep_close"));
        assertEquals(1, deepCloseRows("core_deep_close"));

        // This wait lets the close lapse only if the configured ad-free duration for this position
        // is under 1.1 s.
        Thread.sleep(1100);
        assertFalse(cache.isClosed("core_deep_close"));
        // The test expects the lapsed close to have queued the removal of its row, and waits for
        // that removal before it counts the rows.
        drainDatabase();
        assertEquals(0, deepCloseRows("core_deep_close"));
    }

    @Test
    public void closeRecordedBeforeARestartIsReadBackAtInit() throws Exception {
        // The row is written directly with a 60000 ms duration and the current time, so the close
        // is still in force when init reads it.
        DbManager.getInstance().getHelper().openWritableDatabase().execSQL(
                "REPLACE INTO deep_close (pos_id, ad_free_duration, close_time) VALUES (?, ?, ?)",
                new Object[]{"core_restart", 60000, System.currentTimeMillis()});
        ADJgSdk.getInstance().init(RuntimeEnvironment.getApplication(), new ADJgInitConfig.Builder().build());
        drainDatabase();
        assertTrue(DeepCloseCache.getInstance().isClosed("core_restart"));
        // Clears the close and waits for that write to finish, so core_restart is open again
        // afterwards.
        DeepCloseCache.getInstance().clearDeepClose("core_restart");
        drainDatabase();
    }
}
