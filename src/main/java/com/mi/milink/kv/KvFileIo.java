/*
 * Moves the store's data between files and memory in two formats: an append-only log of
 * Transaction records and a JSON snapshot of the whole map. Reads go through
 * Transaction.generateTransactionsFromInputStream or KvJsonCodec.readJsonMap, and writes go
 * through Transaction.commitTransactionToOutputStream or KvJsonCodec.writeJsonMap, each wrapped in
 * a buffered stream with an optional Encoder. Errors are logged through the optional Logger and
 * turned into fallback return values instead of being thrown. Each write is flushed and then
 * fsynced before it reports success.
 */
package com.mi.milink.kv;

import android.system.Os;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * 文件IO工具
 */
public final class KvFileIo {
    /**
     * Shared cached thread pool that creates threads on demand and reuses idle ones.
     */
    public static ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * 尽量确保数据已落盘。
     */
    public static void fsyncQuietly(FileOutputStream outputStream) {
        try {
            // fsync only covers bytes already handed to the descriptor, so callers flush their
            // buffers first; any failure, including an invalid descriptor, is swallowed.
            Os.fsync(outputStream.getFD());
        } catch (Throwable ignored) {
        }
    }

    /**
     * 从 FileDescriptor 中读取数据
     *
     * @param fileDescriptor 文件描述符
     * @param encoder        加解密
     * @param logger         log
     * @return 事务集合，以及标志位
     */
    @NonNull
    public static Pair<Set<Transaction>, Boolean> readTransactionsFromFd(@NonNull FileDescriptor fileDescriptor,
                                                                         @Nullable MiLinkKVStore.Encoder encoder,
                                                                         @Nullable MiLinkKVStore.Logger logger) {
        // Passes false as the flag, so a failed read yields an empty set paired with false.
        return readTransactionsFromStream(new FileInputStream(fileDescriptor), encoder, logger, false);
    }

    /**
     * 从 File 中读取数据
     *
     * @param file           log file
     * @param encoder        加解密
     * @param logger         log
     * @param syncLogToFiles 读取失败时作为结果返回的标志位
     * @return 事务集合，以及标志位
     */
    @NonNull
    public static Pair<Set<Transaction>, Boolean> readTransactionsFromFile(@NonNull File file,
                                                                           @Nullable MiLinkKVStore.Encoder encoder,
                                                                           @Nullable MiLinkKVStore.Logger logger,
                                                                           boolean syncLogToFiles) {
        // Only opening the file can throw here, since readTransactionsFromStream handles its own
        // IOExceptions; a missing file therefore yields an empty TreeSet paired with
        // syncLogToFiles.
        try {
            return readTransactionsFromStream(new FileInputStream(file), encoder, logger, syncLogToFiles);
        } catch (IOException e) {
            if (logger != null) {
                logger.e("IoUtils", "readTransactionsFromFile error:" + e);
            }
        }
        return new Pair<>(new TreeSet<>(), syncLogToFiles);
    }

    /**
     * 从 InputStream 中读取数据
     *
     * @param fileInputStream FileInputStream
     * @param encoder         加解密
     * @param logger          log
     * @param syncLogToFiles  读取失败时作为结果返回的标志位
     * @return 事务集合，以及标志位
     */
    @NonNull
    public static Pair<Set<Transaction>, Boolean> readTransactionsFromStream(@NonNull FileInputStream fileInputStream,
                                                                             @Nullable MiLinkKVStore.Encoder encoder,
                                                                             @Nullable MiLinkKVStore.Logger logger,
                                                                             boolean syncLogToFiles) {
        BufferedInputStream bufferedInputStream = null;
        try {
            // On success the pair comes straight from
            // Transaction.generateTransactionsFromInputStream, so syncLogToFiles is returned only
            // on the failure path.
            bufferedInputStream = new BufferedInputStream(fileInputStream);
            // 数据读取
            return Transaction.generateTransactionsFromInputStream(bufferedInputStream, encoder, logger);
        } catch (IOException e) {
            if (logger != null) {
                logger.e("IoUtils", "readTransactionsFromFile error:" + e);
            }
        } finally {
            // Closing the buffered wrapper also closes the FileInputStream passed in, so the
            // caller's stream is consumed and must not be reused.
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    if (logger != null) {
                        logger.e("IoUtils", "readTransactionsFromFile close stream error:" + e);
                    }
                }
            }
        }
        return new Pair<>(new TreeSet<>(), syncLogToFiles);
    }

    /**
     * 向log中添加log集合
     *
     * @param file         log文件（需要写的文件）
     * @param size         最多写入的log数量
     * @param queue        log 队列，从队头依次取出写入
     * @param encoder      加解密
     * @param logger       log
     * @return success or failure.
     */
    public static boolean appendTransactionsToFile(@NonNull File file,
                                                   int size,
                                                   @NonNull LinkedBlockingDeque<Transaction> queue,
                                                   @Nullable MiLinkKVStore.Encoder encoder,
                                                   @Nullable MiLinkKVStore.Logger logger) {
        FileOutputStream outputStream = null;
        try {
            // Passing true opens the file in append mode, so new records go after any already
            // there, and a missing file is created.
            outputStream = new FileOutputStream(file, true);
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream);
            // Each transaction is peeked, written, then removed, so one whose write throws stays
            // at the head of the queue. At most size records are taken, and an empty queue or a
            // size of zero or less writes nothing but still returns true. For example, size 10
            // with 3 queued writes 3 records and stops at the null peek.
            for (int i = 0; i < size; i++) {
                Transaction transaction = queue.peek();
                if (transaction == null) {
                    break;
                }
                transaction.commitTransactionToOutputStream(bufferedOutputStream, encoder);
                queue.remove(transaction);
            }
            // The flush must come before fsyncQuietly; otherwise bytes still in the buffer would
            // not be on disk when true is returned.
            bufferedOutputStream.flush();
            // 尽量确认数据直接落盘
            fsyncQuietly(outputStream);
            return true;
        } catch (IOException e) {
            if (logger != null) {
                logger.e("IoUtils", "appendTransactionsToFile error:" + e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    // Only the raw stream is closed here; on success the buffer has already been
                    // flushed into it.
                    outputStream.close();
                } catch (IOException e) {
                    if (logger != null) {
                        logger.e("IoUtils", "appendTransactionsToFile close stream error:" + e);
                    }
                }
            }
        }
        return false;
    }

    /**
     * 加载快照文件（JSON），返回为空表示读失败
     *
     * @param file         快照文件（JSON）
     * @param encoder      加解密
     * @param logger       log
     * @return map 快照数据
     */
    @Nullable
    public static HashMap<String, Object> readMapFromFile(@NonNull File file,
                                                          @Nullable MiLinkKVStore.Encoder encoder,
                                                          @Nullable MiLinkKVStore.Logger logger) {
        BufferedReader bufferedReader = null;
        try {
            // The snapshot is read as UTF-8 to match the writer used by writeMapToFile.
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
            Pair<String, HashMap<String, Object>> result;
            try {
                // A parse IOException is not treated as a read failure: it yields an empty map, so
                // null is returned only when opening the file throws.
                result = KvJsonCodec.readJsonMap(bufferedReader, encoder);
            } catch (IOException e) {
                //noinspection CallToPrintStackTrace
                e.printStackTrace();
                // 解析失败时返回空 map
                result = new Pair<>(null, new HashMap<>(1));
            }
            // Only the map is returned; the file name read from the metadata in result.first is
            // discarded.
            return result.second;
        } catch (IOException e) {
            if (logger != null) {
                logger.e("IoUtils", "readMapFromFile error:" + e);
            }
        } finally {
            if (bufferedReader != null) {
                // close buffered reader
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    if (logger != null) {
                        logger.e("IoUtils", "readMapFromFile close stream error:" + e);
                    }
                }
            }
        }
        return null;
    }

    /**
     * 将 map 写入快照文件（JSON）
     *
     * @param file         快照文件（JSON）
     * @param kvFile       写入元数据的文件名
     * @param map          需要写入的数据
     * @param encoder      加解密
     * @param logger       log
     * @return success or failure.
     */
    public static boolean writeMapToFile(@NonNull File file,
                                         String kvFile,
                                         @NonNull HashMap<String, Object> map,
                                         @Nullable MiLinkKVStore.Encoder encoder,
                                         @Nullable MiLinkKVStore.Logger logger) {
        FileOutputStream outputStream = null;
        try {
            // Without the append flag the file is truncated on open, so the snapshot replaces any
            // earlier content instead of adding to it.
            outputStream = new FileOutputStream(file);
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
            KvJsonCodec.writeJsonMap(bufferedWriter, kvFile, map, encoder);
            // Flushing the BufferedWriter pushes the JSON text through to the file before
            // fsyncQuietly; the JsonWriter and BufferedWriter are never closed, only the raw
            // stream below them.
            bufferedWriter.flush();
            fsyncQuietly(outputStream);
            return true;
        } catch (IOException e) {
            if (logger != null) {
                logger.e("IoUtils", "writeMapToFile error:" + e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    if (logger != null) {
                        logger.e("IoUtils", "writeMapToFile close stream error:" + e);
                    }
                }
            }
        }
        return false;
    }
}
