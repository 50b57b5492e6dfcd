/*
 * getInstance creates one shared thread pool, stored in the static executor field, sized from the
 * CPU count with a bounded queue of eight tasks and named threads. Tasks the pool cannot take are
 * dropped silently by DiscardRejectedHandler. The pool is built in the constructor, so executor
 * stays null until getInstance or the constructor has run.
 */
package app.compress;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池，多线程并发处理类
 */
public class TaskExecutor {

    public static String TAG = "c";
    public static TaskExecutor instance;
    public static ExecutorService executor;
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Example: 8 CPUs give min(7, 4) = 4 core threads and a maximum of 16; 1 or 2 CPUs give the
     * floor of 2.
     */
    public static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    public static final int MAX_POOL_SIZE = (CPU_COUNT * 2);

    //等待队列
    public static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(8);

    public static final ThreadFactory threadFactory = new ThreadFactory() {
        public final AtomicInteger threadCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "MangoTask #" + threadCount.getAndIncrement());
        }
    };

    public TaskExecutor(Context context) {
        WeakReference<Context> weakContext = new WeakReference<>(context);

        ThreadPoolExecutor threadPoolExecutor = new LoggingThreadPoolExecutor(
                this,
                CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                60L,
                TimeUnit.SECONDS,
                workQueue,
                threadFactory,
                new DiscardRejectedHandler()
        );
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
    }


    /**
     * 线程提交失败后的处理策略
     */
    public class DiscardRejectedHandler implements RejectedExecutionHandler {

        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {

        }
    }


    public static TaskExecutor getInstance(Context context) {
        if (instance == null) {
            instance = new TaskExecutor(context);
        }
        return instance;
    }
}
