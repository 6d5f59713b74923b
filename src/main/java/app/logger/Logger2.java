/*
 * Writes a message to Logcat in pieces of at most 4000 characters, each at the Log priority picked
 * by a numeric level from 1 to 6.
 */
package app.logger;

import android.util.Log;

/**
 * 增强版日志工具
 * 自动分段打印过长的日志内容，避免被截断
 */
public class Logger2 {
    private static final int MAX_CHUNK_LENGTH = 4000; // 安全的单段长度

    /**
     * 在Logcat中分段打印日志
     */
    public static void logChunked(int level, String tag, String message) {
        int length = message.length();
        // For 9500 characters chunkCount is 2: the loop prints [0,4000) and [4000,8000), then the
        // remainder call prints [8000,9500). At exactly 8000 characters the remainder call prints
        // an empty string.
        int chunkCount = length / MAX_CHUNK_LENGTH; // 分段数量

        // A null message throws at length(), before this check.
        if (chunkCount > 0) {
            // 分段打印
            int start = 0;
            for (int i = 0; i < chunkCount; i++) {
                int end = start + MAX_CHUNK_LENGTH;
                printChunk(level, tag, message.substring(start, end));
                start = end;
            }
            // 打印剩余部分
            printChunk(level, tag, message.substring(start, length));
        } else {
            // 短日志直接打印
            printChunk(level, tag, message);
        }
    }

    // 等级取值：1=verbose, 2=debug, 3=info, 4=warn, 5=error, 6=wtf
    private static void printChunk(int level, String tag, String chunk) {
        // A level outside 1 to 6 matches no case, so the chunk is not printed.
        switch (level) {
            case 1:
                Log.v(tag, chunk);
                break;
            case 2:
                Log.d(tag, chunk);
                break;
            case 3:
                Log.i(tag, chunk);
                break;
            case 4:
                Log.w(tag, chunk);
                break;
            case 5:
                Log.e(tag, chunk);
                break;
            case 6:
                Log.wtf(tag, chunk); // WTF = What a Terrible Failure
                break;
        }
    }
}
