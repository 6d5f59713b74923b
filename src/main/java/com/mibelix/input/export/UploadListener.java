package com.mibelix.input.export;

/**
 * Progress and outcome of one OssUploader upload.
 */
public interface UploadListener {
    /**
     * Share of the file sent so far, from 0 to 1; called on the upload thread.
     */
    void onProgress(float progress);

    /**
     * The outcome on the main thread: the file's URL on success, the reason otherwise.
     */
    void onResult(boolean result, String info, String url);
}
