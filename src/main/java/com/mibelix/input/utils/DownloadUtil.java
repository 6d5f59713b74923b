/*
 * Downloads a URL asynchronously through one shared OkHttpClient and streams the body either to a
 * named file it creates or to a caller-supplied FileOutputStream, reporting progress, success and
 * failure through OnDownloadListener. get lazily builds the single instance with 180-second
 * timeouts and a pool that keeps up to 20 idle connections for 5 minutes. Listener callbacks run
 * on OkHttp's worker threads, not the caller's, so UI work must be posted elsewhere.
 * extractFileExtensionFromUrl is a separate static helper that needs no instance.
 */
package com.mibelix.input.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    /**
     * Volatile so that the double-checked locking in get publishes a fully built instance to other
     * threads.
     */
    private static volatile DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;

    private DownloadUtil() {
        this.okHttpClient =
                new OkHttpClient.Builder()
                        .connectTimeout(180, TimeUnit.SECONDS)
                        .readTimeout(180, TimeUnit.SECONDS)
                        .writeTimeout(180, TimeUnit.SECONDS)
                        .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES))//设置连接池

                        .build();
    }

    //提取 url中后缀
    public static String extractFileExtensionFromUrl(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        int queryIndex = url.lastIndexOf('?');
        int hashIndex = url.lastIndexOf('#');

        // Cuts at whichever of '?' or '#' comes first; an index of 0 or -1 counts as absent.
        url = url.substring(0, Math.min(queryIndex > 0 ? queryIndex : url.length(),
                hashIndex > 0 ? hashIndex : url.length()));

        int lastDotIndex = url.lastIndexOf('.');

        // A dot at position 0 or as the last character yields null. Example: "a/b.PNG?v=1#top" is
        // cut to "a/b.PNG" and returns "png".
        if (lastDotIndex > 0 && lastDotIndex < url.length() - 1) {

            return url.substring(lastDotIndex + 1).toLowerCase();
        } else {
            return null;
        }
    }

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            synchronized (DownloadUtil.class) {
                if (downloadUtil == null) {
                    downloadUtil = new DownloadUtil();
                }
            }
        }
        return downloadUtil;
    }

    /**
     * @param url             下载连接
     * @param destFileDir     下载的目标存储目录
     * @param destFileName    下载文件名称
     * @param onDownloadListener 下载回调
     */
    public void download(final URL url, final String destFileDir, final String destFileName,
                         final OnDownloadListener onDownloadListener) {

        Request request = new Request.Builder().url(url).build();
        // The enqueue below returns immediately, so nothing has been written when this method
        // returns, and every outcome arrives through the listener.
        Call call = okHttpClient.newCall(request);
        //异步调用
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                onDownloadListener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;

                // 储存下载文件的目录
                File dir = new File(destFileDir);
                // Missing parent directories are created before the output stream is opened, since
                // FileOutputStream fails when the directory does not exist.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, destFileName);
                try {
                    // A non-2xx status is turned into an IOException so that it reaches
                    // onDownloadFailed through the same catch as stream errors.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Gives the percentage of bytes read so far out of Content-Length; for
                        // example, 1024 of 4096 gives 25.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        onDownloadListener.onDownloading(progress);
                    }
                    // onDownloadSuccess fires only after the whole body is written and flushed;
                    // the finally block then closes both streams and ignores any errors from
                    // closing.
                    fos.flush();
                    // 下载完成
                    onDownloadListener.onDownloadSuccess(file);
                } catch (Exception e) {
                    onDownloadListener.onDownloadFailed(e);
                } finally {

                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fos != null)
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                }
            }
        });
    }

    /**
     * Writes into the given stream without closing it, so the caller owns it; success is reported
     * with a null File because no file object exists here.
     */
    public void download(URL url, final FileOutputStream file, final OnDownloadListener onDownloadListener) {
        Request request = new Request.Builder().url(url).build();
        Call call = okHttpClient.newCall(request);
        //异步调用
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                onDownloadListener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                byte[] buf = new byte[2048];

                int len = 0;
                try {
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    // The body is read in 2048-byte chunks with the same progress arithmetic as
                    // the file variant.
                    InputStream is = response.body().byteStream();
                    long total = response.body().contentLength();
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        file.write(buf, 0, len);
                        sum += len;
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        onDownloadListener.onDownloading(progress);
                    }
                    file.flush();
                    // 下载完成
                    onDownloadListener.onDownloadSuccess(null);
                } catch (Exception e) {
                    onDownloadListener.onDownloadFailed(e);
                }

            }
        });
    }

    /**
     * Only onDownloadSuccess has a default body, so implementers must handle progress and failure
     * themselves.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        default void onDownloadSuccess(File file) {
        }

        /**
         * 下载进度
         *
         * @param progress
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);
    }
}
