/*
 * Callback that receives a query's result as one list of T.
 */
package cn.jiguang.jgssp.core.db.callback;

import java.util.List;

public interface QueryListCallback<T> {
    void onResult(List<T> list);
}
