/*
 * Static helpers with no shared state; each one opens and closes its own streams. Reading and
 * copying move bytes in 8192-byte chunks, and text is read and written as UTF-8. The folder
 * helpers walk trees recursively and treat a folder that cannot be listed as empty. readJson and
 * saveFile print their errors and carry on, while copyFile and saveImageToGallery2 throw
 * IOException to the caller.
 */
package com.mibelix.input.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * File helpers: assets, plain files, folders and the photo gallery.
 */
public class FileUtil {

    /**
     * Reads an asset file (e.g. "charge.data") as UTF-8 text; "" when it cannot be read.
     */
    public static String readJson(Context context, String fileName) {
        // try-with-resources closes the asset stream on success and on failure; a missing asset
        // throws IOException, which lands in the catch.
        try (InputStream in = context.getAssets().open(fileName)) {
            // Bytes are decoded only after all of them are read, so a multi-byte UTF-8 character
            // split across two 8192-byte reads stays whole.
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            // Callers cannot tell a missing or unreadable asset from an empty one.
            return "";
        }
    }

    /**
     * Reads until read returns -1. The output grows as needed, so the whole stream must fit in
     * memory.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            // Only the bytes actually read are written, because the last chunk is usually shorter
            // than the buffer. For example, a 10000-byte file arrives as 8192 bytes and then 1808.
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    /**
     * Writes content to the file at path, creating its folders; append adds to the end.
     */
    public static void saveFile(String path, String content, boolean append) {
        File file = new File(path);
        File parent = file.getParentFile();
        // If the folders cannot be made, opening the stream below fails, and the IOException is
        // printed rather than thrown.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // With append false an existing file is truncated; with true, writing starts at its end.
        // Closing the writer through try-with-resources also flushes it.
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8)) {
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites target if it exists and creates its missing parent folders. Any IOException from
     * opening or copying reaches the caller, and both streams are still closed.
     */
    public static void copyFile(File source, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * Deletes everything inside the folder at path, sub-folders included; the folder itself stays.
     */
    public static void delAllFile(String path) {
        File dir = new File(path);
        File[] children = dir.listFiles();
        // listFiles returns null when path is not a folder or cannot be read, and the call then
        // ends without deleting anything.
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied before their folder is deleted, because File.delete does not
            // remove a folder that still has contents.
            if (child.isDirectory()) {
                delAllFile(child.getPath());
            }
            // The result of delete is ignored, so anything that cannot be removed stays behind
            // without notice.
            child.delete();
        }
    }

    /**
     * All files under the folder at path, sub-folders searched too; none when the folder does not
     * exist.
     */
    public static List<File> readfile(String path) throws IOException {
        List<File> files = new ArrayList<>();
        collectFiles(new File(path), files);
        return files;
    }

    /**
     * Depth-first: files are added in listFiles order, a sub-folder's files take the place of the
     * sub-folder, and folders themselves are never added.
     */
    private static void collectFiles(File dir, List<File> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collectFiles(child, files);
            } else {
                files.add(child);
            }
        }
    }

    /**
     * The path part of an uploaded file's URL, e.g. "https://host/a/b.txt" gives "/a/b.txt".
     */
    public static String getPath(String url) {
        return Uri.parse(url).getPath();
    }

    /**
     * Saves the bitmap as a JPEG in the shared Pictures folder so it shows in the gallery.
     */
    public static void saveImageToGallery2(Context context, Bitmap bitmap) throws IOException {
        // The name is the current time in milliseconds, so two saves within the same millisecond
        // get the same name.
        String fileName = System.currentTimeMillis() + ".jpg";
        // From API 29 the image goes through MediaStore, which needs no file path in shared
        // storage. Older versions write the file directly and then ask the media scanner to index
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // RELATIVE_PATH puts the entry under Pictures; this column exists only from API 29,
            // which is why it sits inside this branch.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                throw new IOException("cannot create gallery entry");
            }
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                if (out == null) {
                    throw new IOException("cannot open gallery entry");
                }
                // Quality 100 is the highest JPEG setting; the stream is closed by
                // try-with-resources once compress returns.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } else {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, fileName);
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            // Without this broadcast the new file would not show in the gallery until the next
            // media scan.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }
}
