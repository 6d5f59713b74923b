/*
 * Callback that reports transfer progress as a percentage plus the current and total byte counts.
 */
package app.net2;

public interface ProgressListener {
    void onProgress(int percent, long currentBytes, long totalBytes);
}
