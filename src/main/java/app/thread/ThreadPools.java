/*
 * Builds executors from a factory whose core size comes from the processor count, read once when
 * the class loads; each create call ignores its parameters and returns a new pool.
 */
package app.thread;

import android.annotation.SuppressLint;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import factory.ObjectFactory;

public class ThreadPools {
    public static final ObjectFactory<ExecutorService> EXECUTOR_FACTORY;
    public static final int AVAILABLE_PROCESSORS;

    static {
        AVAILABLE_PROCESSORS = Runtime.getRuntime().availableProcessors();
        final AtomicBoolean b = new AtomicBoolean(false);
        EXECUTOR_FACTORY = new ObjectFactory<ExecutorService>() {
            @Override
            @SuppressLint({"CI_NotAllowInvokeExecutorsMethods"})
            public ExecutorService create(Object[] params) {
                // The core size is half the processors, truncated: 8 gives 4 and 3 gives 1. The
                // SynchronousQueue stores no tasks, so each task goes to an idle or a new thread,
                // and threads above the core size exit after 30 idle seconds.
                return new ThreadPoolExecutor((int) ((ThreadPools.AVAILABLE_PROCESSORS) * 0.5), 2147483647, 30, TimeUnit.SECONDS, new SynchronousQueue());
            }
        };
    }
}
