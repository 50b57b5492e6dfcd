/*
 * ThreadPoolExecutor that logs its active thread count, pool size and queue length under
 * TaskExecutor.TAG after each submission; scheduling itself is unchanged.
 */
package app.compress;

import app.util.CallerLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 打印日志的线程池
 */
public class LoggingThreadPoolExecutor extends ThreadPoolExecutor {

    public LoggingThreadPoolExecutor(TaskExecutor taskExecutor,
                                     int corePoolSize,
                                     int maximumPoolSize,
                                     long keepAliveTime,
                                     TimeUnit unit,
                                     BlockingQueue<Runnable> workQueue,
                                     ThreadFactory threadFactory,
                                     RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }


    @Override
    public void execute(Runnable runnable) {
        // Logging comes after the submission, so the counts include this task when it was
        // accepted; a task dropped by the rejection handler still produces the log lines.
        // getActiveCount is only an approximate figure.
        super.execute(runnable);
        CallerLog.debug(TaskExecutor.TAG, "ActiveCount=" + getActiveCount());
        CallerLog.debug(TaskExecutor.TAG, "PoolSize=" + getPoolSize());
        CallerLog.debug(TaskExecutor.TAG, "Queue=" + getQueue().size());

    }
}
