/*
 * Provides one process-wide thread pool, created on the first getInstance call through a holder
 * class, so class initialization builds it exactly once without explicit locking.
 */
package com.mibelix.input.manager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BackgroundExecutor extends ThreadPoolExecutor {
    public static BackgroundExecutor getInstance(){
        return SingletonHolder.getInstance();
    }
    private static class SingletonHolder{
        private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();
        static BackgroundExecutor getInstance(){return INSTANCE;}
    }

    /**
     * corePoolSize是线程池核心线程数
     * maximumPoolSize是线程池最大线程数。当任务数量超过核心线程数时会创建新的线程，但是如果任务数量超过最大线程池数量会执行拒绝策略。
     * keepAliveTime是线程池空闲时间，即线程池中超出核心线程数的线程的空闲存活时间。
     * unit是空闲时间单位。
     * workQueue是任务队列，用来保存待执行的任务。
     * threadFactory可用于设置创建线程的工厂，默认使用defaultThreadFactory()创建线程。线程工厂创建的线程也是采用new Thread()方式，threadFactory创建的线程名都具有统一的风格：pool-m-thread-n（m为线程池的编号，n为线程池内的线程编号）。
     * handler是拒绝任务的处理器。当任务队列被填满并且工作线程大于等于线程池的最大线程数时会执行拒绝策略。
     */
    private BackgroundExecutor(){
        // The core size is twice the processor count and the maximum is ten times it. Threads
        // beyond the core are only added once the 1000-slot queue is full, and they exit after 60
        // idle seconds. On 4 cores, for example, a task that arrives while 40 threads are busy and
        // 1000 tasks are queued throws RejectedExecutionException.
        super(Runtime.getRuntime().availableProcessors() * 2,
                Runtime.getRuntime().availableProcessors() * 10, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(1000),
                new AbortPolicy());
    }


}
