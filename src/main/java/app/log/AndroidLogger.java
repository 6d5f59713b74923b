/*
 * Forwards each Logger2 call unchanged to the android.util.Log method of the same level and
 * returns Log's int result. LoggerHolder uses this class as its starting logger, so these methods
 * run until another Logger2 is installed.
 */
package app.log;

import android.util.Log;

// Default Android implementation of Logger2
public class AndroidLogger implements Logger2 {
    @Override
    public int d(String TAG, String content) {
        return Log.d(TAG, content);
    }

    @Override
    public int e(String TAG, String content) {
        return Log.e(TAG, content);
    }

    @Override
    public int i(String TAG, String content) {
        return Log.i(TAG, content);
    }

    @Override
    public int v(String TAG, String content) {
        return Log.v(TAG, content);
    }

    @Override
    public int w(String TAG, String content) {
        return Log.w(TAG, content);
    }

    /**
     * The three-argument overloads also pass the Throwable to Log, which appends its stack trace
     * to the entry.
     */
    @Override
    public int d(String TAG, String content, Throwable tr) {
        return Log.d(TAG, content, tr);
    }

    @Override
    public int e(String TAG, String content, Throwable tr) {
        return Log.e(TAG, content, tr);
    }

    @Override
    public int i(String TAG, String content, Throwable tr) {
        return Log.i(TAG, content, tr);
    }

    @Override
    public int v(String TAG, String content, Throwable tr) {
        return Log.v(TAG, content, tr);
    }

    @Override
    public int w(String TAG, String content, Throwable tr) {
        return Log.w(TAG, content, tr);
    }
}
