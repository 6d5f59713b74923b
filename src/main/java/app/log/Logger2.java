/*
 * Declares five log levels, each with and without a Throwable, and returns an int so an
 * implementation can pass back its logger's result.
 */
package app.log;

public interface Logger2 {
    public int d(String TAG, String content);

    public int e(String TAG, String content);

    public int i(String TAG, String content);

    public int v(String TAG, String content);

    public int w(String TAG, String content);

    public int d(String TAG, String content, Throwable tr);

    public int e(String TAG, String content, Throwable tr);

    public int i(String TAG, String content, Throwable tr);

    public int v(String TAG, String content, Throwable tr);

    public int w(String TAG, String content, Throwable tr);
}
