/*
 * Stand-in for the cloud object storage upload (the OSS SDK is not served here). An "upload"
 * copies the file into the app's files dir (uploads/<type>/) on a worker thread, reports progress
 * as it copies, and answers the copy's file:// URL as the uploaded file's URL.
 */
package com.mibelix.input.export;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class OssUploader {
    private static volatile OssUploader instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled = false;

    private OssUploader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static OssUploader getInstance(Context context) {
        if (instance == null) {
            synchronized (OssUploader.class) {
                if (instance == null) {
                    instance = new OssUploader(context);
                }
            }
        }
        return instance;
    }

    /**
     * Stops the upload under way; it then ends with a failure.
     */
    public void cancelUpload() {
        cancelled = true;
    }

    /**
     * Uploads the file at path as type/name. suffix is the file's extension ("png", "mp3"), taken
     * from the path when empty; bucket is unused by the stand-in.
     */
    public void upload(final String path, final String type, final String name, final String suffix,
                       final String bucket, final UploadListener listener) {
        cancelled = false;
        new Thread(() -> {
            File source = new File(path);
            File dir = new File(context.getFilesDir(), "uploads/" + type);
            File target = new File(dir, objectName(source, name, suffix));
            try {
                copy(source, dir, target, listener);
                String url = "file://" + target.getAbsolutePath();
                mainHandler.post(() -> listener.onResult(true, "", url));
            } catch (IOException e) {
                target.delete();
                String info = cancelled ? "上传已取消" : "上传失败";
                mainHandler.post(() -> listener.onResult(false, info, ""));
            }
        }).start();
    }

    private static String objectName(File source, String name, String suffix) {
        String objectName = name == null || name.isEmpty() ? source.getName() : name;
        if (objectName.contains(".")) {
            return objectName;
        }
        String ext = suffix;
        if (ext == null || ext.isEmpty()) {
            int dot = source.getName().lastIndexOf('.');
            ext = dot < 0 ? "" : source.getName().substring(dot + 1);
        }
        return ext.isEmpty() ? objectName : objectName + "." + ext;
    }

    private void copy(File source, File dir, File target, UploadListener listener) throws IOException {
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        long total = source.length();
        long sent = 0;
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (cancelled) {
                    throw new IOException("cancelled");
                }
                out.write(buffer, 0, read);
                sent += read;
                listener.onProgress(total > 0 ? (float) sent / total : 1f);
            }
        }
        listener.onProgress(1f);
    }
}
