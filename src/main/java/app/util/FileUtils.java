/*
 * Static helpers that format sizes and durations as text, find file extensions and paths from
 * URIs, and pick cache and image directories. The cache lookup tries an app folder on external
 * storage, then the context's internal cache, then a path built from the package name; getSubDir
 * and createImageFile both rely on it. Only formatSize needs an instance.
 */
package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Locale;

public class FileUtils {
    private static final long BYTES_PER_MB = 1024L * 1024L;
    private static final String JPEG_EXTENSION = ".jpg";
    private static final String IMAGE_FILE_PREFIX = "IMG_";
    private static final String WRITE_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";

    /**
     * Uses megabytes at 1 MB and above, else kilobytes, with one decimal in the default locale:
     * 1536 gives "1.5K" and 3145728 gives "3.0M".
     */
    public String formatSize(double size) {
        if (size == 0D)
            return "0K";
        if (size >= BYTES_PER_MB) {
            StringBuilder builder = new StringBuilder();
            builder.append(String.format(Locale.getDefault(), "%.1f", size / (double) BYTES_PER_MB));
            builder.append("M");
            return builder.toString();
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(String.format(Locale.getDefault(), "%.1f", size / 1024D));
            builder.append("K");
            return builder.toString();
        }
    }

    /**
     * Truncates milliseconds to seconds, and the unit index is the floor of the base-60 log: 90000
     * ms is 90 s, whose log is about 1.1, so the index is 1 and 90/60 prints as "1.5" with the
     * minutes unit.
     */
    public static String formatDuration(long duration) {
        long s = duration / 1000;
        if (s <= 0) {
            return "0";
        }
        final String[] units = {"秒", "分钟", "小时"};
        int digitGroups = (int) (Math.log10(s) / Math.log10(60));
        return new DecimalFormat("#,##0.#").format(
                s / Math.pow(60,digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Same scheme in base 1024: 1536 gives index 1 and "1.5 kB", and 2048 gives "2 kB" because the
     * pattern drops a zero decimal.
     */
    public static String formatFileSize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(
                size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }


    /**
     * Returns the extension without a dot, unlike getExtension. Content URIs ask for the
     * resolver's MIME type first and fall back to the path; other URIs try the path first, so the
     * second lookup's result is returned whenever the first one is empty.
     */
    public static String getUriExtension(final Context context,final Uri uri){
        String exten="";
        if(ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            exten=MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(context.getContentResolver().getType(uri));
            if(TextUtils.isEmpty(exten))
                exten= MimeTypeMap.getFileExtensionFromUrl(Uri
                        .fromFile(new File(uri.getPath())).toString());
        }else{
            exten=MimeTypeMap.getFileExtensionFromUrl(Uri
                    .fromFile(new File(uri.getPath())).toString());
            if(TextUtils.isEmpty(exten))
                exten=MimeTypeMap.getSingleton()
                        .getExtensionFromMimeType(context.getContentResolver().getType(uri));
        }
        return exten;
    }

    /**
     * Returns the extension including the dot, so "a.tar.gz" gives ".gz". A name without a dot
     * gives an empty string.
     */
    public static String getExtension(final String file_full_name) {
        final int dot = file_full_name.lastIndexOf(".");
        if (dot < 0) return "";
        return file_full_name.substring(
                dot,file_full_name.length());
    }

    public static File getDefaultCacheDir(final Context context) {
        return getCacheDirectory(context,true);
    }

    /**
     * Uses mkdir, so a nested sub_dir whose parent is missing cannot be made; in that case, or on
     * any other failure, the cache directory itself is returned and the caller is not told.
     */
    public static File getSubDir(final Context context,final String sub_dir) {
        final File cache_dir=getDefaultCacheDir(context);
        final File subtemp_dir=new File(cache_dir,sub_dir);
        if(subtemp_dir.exists() || subtemp_dir.mkdir())return subtemp_dir;
        else return cache_dir;
    }

    /**
     * Only when preferExternal is true, storage is mounted and write permission is held is external
     * cache tried; otherwise internal cache is used.
     */
    public static File getCacheDirectory(final Context context,final boolean preferExternal){
        File appCacheDir = null;
        String externalStorageState="";
        try {
            // If this throws either caught error, the state keeps its initial value, the mounted
            // check fails and the external cache is skipped.
            externalStorageState=Environment.getExternalStorageState();
        } catch (NullPointerException e) {
        } catch (IncompatibleClassChangeError e) {
        }

        if (preferExternal && Environment.MEDIA_MOUNTED.equals(externalStorageState)
                && hasWritePermission(context)){
            appCacheDir=getAppCacheDir(context);
        }

        // Null here means external storage was not tried or getAppCacheDir could not create its
        // folder.
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        // Last resort when getCacheDir also gives null; this path is neither checked nor created.
        if (appCacheDir == null) {
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }

    /**
     * During an incoming IPC call this checks the calling process; otherwise it checks this app
     * itself.
     */
    private static boolean hasWritePermission(final Context context) {
        return context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Builds <external storage>/Android/data/<package>/cache. A new folder gets an empty .nomedia
     * file so media scanners skip it. A failure to write that file is ignored, but a failed mkdirs
     * returns null, so getCacheDirectory falls back to the internal cache.
     */
    private static File getAppCacheDir(final Context context) {
        File appCacheDir=new File(
                new File(new File(
                        Environment.getExternalStorageDirectory(),"Android"),
                        "data"), context.getPackageName());
        File file=(new File(appCacheDir,"cache"));
        if(!file.exists()) {
            if (file.mkdirs()) {
                try {
                    (new File(file, ".nomedia")).createNewFile();
                } catch (IOException e) {
                }
            }else{
                return null;
            }
        }
        return file;
    }

    /**
     * Without a cursor, or without a row or the DATA column, returns the URI path. The cursor is
     * always closed.
     */
    public static String getRealPathFromUri(final Context context, final Uri contentUri) {
        String result;
        final Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            result = contentUri.getPath();
        } else {
            try {
                final int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                // Only the first row is read, and getString may return null when that row's DATA
                // value is null.
                if (cursor.moveToFirst() && idx >= 0) result = cursor.getString(idx);
                else result = contentUri.getPath();
            } finally {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Tries public DCIM, then DCIM/Camera, then the cache directory, and goes straight to the
     * cache when storage is not mounted. A public folder is used only if it already exists.
     */
    public static File createImageFile(final Context c) throws IOException {
        File temp_dir;
        if(TextUtils.equals(Environment.getExternalStorageState(),Environment.MEDIA_MOUNTED)){
            temp_dir=Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM);
            if(!temp_dir.exists()){
                temp_dir=Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM+"/Camera");
                if(!temp_dir.exists()){
                    temp_dir=getCacheDirectory(c,true);
                }
            }
        }else{
            temp_dir=getCacheDirectory(c,true);
        }
        // createTempFile makes a new empty file named IMG_, then generated characters, then .jpg,
        // and throws IOException when it cannot.
        return File.createTempFile(
                IMAGE_FILE_PREFIX
                , JPEG_EXTENSION
                , temp_dir);
    }
}
