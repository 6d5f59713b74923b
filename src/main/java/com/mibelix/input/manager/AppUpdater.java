/*
 * Checks whether ConfigManager advertises a newer build, offers it in a dialog, downloads the APK
 * on a background thread and hands it to the system installer. The usual path is checkUpdate, then
 * showUpdateDialog, then showProgressDialog (or showDownloadDialog called directly), then
 * startDownload and DownloadThread. The thread reports progress and completion to the main-thread
 * handler, which moves the progress bar and calls installApk. The progress value, the cancel flag,
 * the dialog and the download directory are fields shared by the UI thread and the download
 * thread. Before installing, the archive's package name and signatures are compared with the
 * installed app, and a file that does not match is deleted.
 */
package com.mibelix.input.manager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.mibelix.baseutils.utils.ToastUtils;
import com.mibelix.input.R;
import com.mibelix.input.utils.PermissionUtils;
import com.mibelix.input.utils.StringUtil;
import com.mibelix.input.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

public class AppUpdater {
    private Context context;
    /**
     * Holds whichever progress dialog was shown last; the download thread dismisses it when it
     * finishes, fails or is cancelled.
     */
    private Dialog dialog;
    private ProgressBar progressBar;
    private static final int MSG_UPDATE_PROGRESS = 1; // 消息-更新进度
    private static final int MSG_INSTALL = 2; // 消息-弹出安装
    /**
     * Written by the download thread and read by the handler on the main thread.
     */
    private int progress; // 软件下载当前进度
    /**
     * Set by the cancel button or the cancel listener; the download loop checks it after each
     * chunk and stops writing.
     */
    private boolean cancelled = false;
    /**
     * Set by the download thread once the permission check passes; installApk builds the APK path
     * from it.
     */
    private String downloadDir;


    public AppUpdater(Context context) {
        this.context = context;
    }

    /**
     * Builds a cancellable progress dialog and keeps its ProgressBar for the handler. It shows the
     * dialog and starts downloading at once. The button and a back or outside cancel both set
     * cancelled, so the loop stops after the current chunk.
     */
    private void showProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("正在更新");
        View v = LayoutInflater.from(context).inflate(R.layout.softupdate_progress, null);

        progressBar = v.findViewById(R.id.update_progress);

        builder.setView(v);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() { // 取消下载

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancelled = true;
            }
        });
        this.dialog = builder.create();
        this.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelled = true;
            }
        });
        this.dialog.show();
        startDownload();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_PROGRESS:
                    progressBar.setProgress(progress);
                    break;
                case MSG_INSTALL:
                    installApk();
                    break;
            }
        }
    };

    private void startDownload() {
        new DownloadThread().start();
    }
    /**
     * Returns true when the next release version is 0, when it is at least the installed version
     * code, or when the new version code is 0 or less. For example, installed 120 with next
     * release 125 gives true; next release 110 with new version 130 gives false. Integer.valueOf
     * throws NumberFormatException if either config string is not numeric.
     */
    public boolean isUpdateRequired() {
        int nextVersionCode = Integer.valueOf(ConfigManager.getInstance().getNextReleaseVersion());
        if (nextVersionCode == 0) {
            return true;
        }
        int versionCode = getVersionCode(context);
        return Integer.valueOf(ConfigManager.getInstance().getNextReleaseVersion()) >= versionCode
                ||
                Integer.valueOf(ConfigManager.getInstance().getNewVersionCode()) <= 0;
    }

    /**
     * Builds the same progress dialog with the custom style but adds no cancel button or cancel
     * listener, so nothing here sets cancelled.
     */
    public void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context, R.style.DialogStyle);
        builder.setTitle("正在更新");
        View v = LayoutInflater.from(this.context).inflate(R.layout.softupdate_progress, null);

        progressBar = v.findViewById(R.id.update_progress);
        builder.setView(v);

        this.dialog = builder.create();

        this.dialog.show();
        this.startDownload();
    }
    /**
     * When no newer version exists, a showTips of 2 shows a toast; any other value stays silent.
     */
    public void checkUpdate(int showTips) {
        if (this.hasNewVersion()) {
            this.showUpdateDialog();
        } else {
            if (2 == showTips) {
                ToastUtils.showToast(this.context, "已经是最新版本");
            }
        }
    }

    /**
     * True only when the server code is strictly greater than the installed one, e.g. 131 against
     * 130; equal codes give false.
     */
    private boolean hasNewVersion() {
        int versionCode = getVersionCode(context);

        int serVersionCode = Integer.valueOf(ConfigManager.getInstance().getNewVersionCode());
        if (serVersionCode > versionCode) {
            return true;
        }
        return false;
    }


    /**
     * Looks up the fixed package name rather than context.getPackageName(). If that package is not
     * found the result stays 0, so any positive server code counts as newer.
     */
    private int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo("com.mibelix.input", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    private void showUpdateDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this.context, R.style.DialogStyle).setTitle("").setMessage("").create();
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_update, null);
        dialog.setView(view);
        // The dialog must be shown before getWindow is used. The window is then sized to full
        // screen width and height, and its content is replaced with dialog_update, so the views
        // are looked up through the window.
        dialog.show();

        Window window = dialog.getWindow();

        window.setLayout((int) (Utils.getScreenW(this.context) * 1.0), (int)WindowManager.LayoutParams.FILL_PARENT);
        window.setContentView(R.layout.dialog_update);

        TextView descView = window.findViewById(R.id.desc);
        // An empty description from ConfigManager falls back to a fixed text.
        if (StringUtil.isEmpty(ConfigManager.getInstance().getNewVersionDesc())) {
            descView.setText("修复若干bug");
        }else {
            descView.setText(ConfigManager.getInstance().getNewVersionDesc());
        }

        window.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses this dialog first, then opens the progress dialog, which starts the
                // download itself.
                dialog.dismiss();
                showProgressDialog();
            }
        });
    }
    /**
     * Downloads only when the storage permission check passes; otherwise it just dismisses the
     * dialog. The file always goes to Download/tmp.apk on external storage, and FileOutputStream
     * overwrites any earlier copy.
     */
    private class DownloadThread extends Thread {
        @Override
        public void run() {
            try {
                if (PermissionUtils.checkPermission(context, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    String sdCard = Environment.getExternalStorageDirectory() + "/";
                    downloadDir = sdCard + "Download";
                    URL url = new URL(ConfigManager.getInstance().getNewVersionUrl());
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    int length = conn.getContentLength();
                    InputStream is = conn.getInputStream();
                    File file = new File(downloadDir);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    File apkFile = new File(downloadDir, "tmp.apk");
                    FileOutputStream fos = new FileOutputStream(apkFile);
                    int count = 0;
                    byte buf[] = new byte[1024];

                    do {
                        int numread = is.read(buf);
                        count += numread;
                        // Progress is the bytes so far divided by the content length, times 100;
                        // for example, 512 of 2048 bytes gives 25.
                        progress = (int) (((float) count / length) * 100);

                        handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
                        // read returns -1 at the end of the stream, which tells the handler to
                        // install. A cancel leaves the loop through the while condition and never
                        // sends MSG_INSTALL.
                        if (numread <= 0) {
                            handler.sendEmptyMessage(MSG_INSTALL);
                            break;
                        }
                        fos.write(buf, 0, numread);
                    } while (!cancelled);

                    fos.close();
                    is.close();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs after success, an exception or a cancel alike.
            dialog.dismiss();
        }
    }

    /**
     * Reached on the main thread through MSG_INSTALL. A missing file is ignored, and a file that
     * fails matchesInstalledApp is deleted before the installer sees it.
     */
    private void installApk() {
        File apkFile = new File(downloadDir, "tmp.apk");
        if (!apkFile.exists()) {
            return;
        }
        if (!matchesInstalledApp(apkFile)) {
            apkFile.delete();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the activity start from a context that may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The authority is the package name plus .updatefileprovider and must match the declared
        // FileProvider; the read grant lets the installer open the content URI.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".updatefileprovider", apkFile);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Accepts the archive only if it parses, has this app's package name and carries at least one
     * signature. Its signature array must also equal the installed app's array element by element,
     * in order.
     */
    private boolean matchesInstalledApp(File apkFile) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
