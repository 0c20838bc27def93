/*
 * Process-wide executor with one worker thread, so submitted background work runs one task at a
 * time.
 */
package cn.jiguang.jgssp.core.request;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务的单线程执行器，任务按提交顺序执行
 */
public class RequestManager {
    private static final RequestManager instance = new RequestManager();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static RequestManager getInstance() {
        return instance;
    }

    public Executor getExecutor() {
        return executor;
    }
}
