/*
 * Runs actions under locks at two levels: a ReentrantReadWriteLock for threads in this process,
 * and an OS file lock over a whole file for other processes. Each helper acquires the lock, runs
 * the action, and releases the lock in a finally block.
 */
package com.mi.milink.kv;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.concurrent.Callable;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 文件锁工具：提供文件锁与读写锁的辅助封装
 */
public final class FileLocks {

    /**
     * 在读锁保护下执行可返回结果的操作。
     *
     * @param readWriteLock ReentrantReadWriteLock
     * @param runnable      需要执行的操作
     */
    public static <T> T runWithReadLock(@NonNull ReentrantReadWriteLock readWriteLock, @NonNull Callable<T> runnable) throws Exception {
        ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
        readLock.lock();
        try {
            return runnable.call();
        } finally {
            readLock.unlock();
        }
    }

    /**
     * 在写锁保护下执行操作，当前线程持有读锁时先释放再获取写锁，结束后恢复读锁。
     * 操作抛出的 Exception 会被忽略。
     *
     * @param readWriteLock ReentrantReadWriteLock
     * @param runnable      需要执行的操作
     */
    public static void runWithWriteLock(@NonNull ReentrantReadWriteLock readWriteLock, @NonNull LockAction runnable) {
        ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
        // 读锁无法直接升级为写锁：未持有写锁时先释放当前线程持有的读锁
        int readCount = 0;
        // A read hold cannot be upgraded, so all of this thread's read holds are dropped unless it
        // already owns the write lock. For example, two holds give readCount 2; both are released
        // here and retaken before the write unlock. Other writers may run in that gap.
        if (readWriteLock.getWriteHoldCount() == 0) {
            readCount = readWriteLock.getReadHoldCount();
            for (int i = 0; i < readCount; i++) {
                readLock.unlock();
            }
        }
        ReentrantReadWriteLock.WriteLock writeLock = readWriteLock.writeLock();
        writeLock.lock();
        try {
            runnable.run();
        } catch (Exception ignored) {
        } finally {
            // 恢复读锁（多次）
            for (int i = 0; i < readCount; i++) {
                readLock.lock();
            }
            writeLock.unlock();
        }
    }

    /**
     * 在文件锁保护下执行操作：shared 为 true 时以只读方式打开并使用共享锁，否则使用独占锁。
     * 出错时只记录日志。
     */
    public static void withFileLock(File file, boolean shared, MiLinkKVStore.Logger logger, LockAction action) {
        if (file == null) {
            return;
        }
        // The class monitor keeps threads of this process from overlapping FileChannel locks,
        // which would throw OverlappingFileLockException.
        synchronized (FileLocks.class) {
            // Shared locks need a readable channel and exclusive ones a writable one; mode r also
            // fails if the file is missing.
            String mode = shared ? "r" : "rw";
            try (RandomAccessFile raf = new RandomAccessFile(file, mode)) {
                FileLock fileLock = null;
                try {
                    fileLock = raf.getChannel().lock(0L, Long.MAX_VALUE, shared);
                    action.run();
                } finally {
                    if (fileLock != null) {
                        fileLock.release();
                    }
                }
            } catch (Throwable e) {
                // Any Throwable, including one thrown by the action, is only logged.
                if (logger != null) {
                    logger.e("Locks", "withFileLock is error:" + e);
                }
            }
        }
    }
}
