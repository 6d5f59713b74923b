/*
 * Wraps OssUploader and DownloadUtil with a progress dialog and error alerts. uploadToCloud shows
 * a cancellable progress bar, uploads under a random UUID name, and stores the returned URL in
 * CommonSetting according to the file suffix. uploadFileForUrl uploads without UI and passes the
 * URL to its callback. Both cast their Context to Activity, so they must be called with an
 * Activity.
 */
package com.mibelix.input.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import app.callback.TextCallback;

import log.Logger;

import com.mibelix.input.R;
import com.mibelix.input.aiui.dialog.CommonTipsDialog;
import com.mibelix.input.export.OssUploader;
import com.mibelix.input.export.UploadListener;
import com.mibelix.input.utils.CommonSetting;
import com.mibelix.input.utils.DownloadUtil;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

public class CloudUploader {
  static final int STATE_IDLE = 0;
  static final int STATE_UPLOADING = 1;
  static final int STATE_DONE = 2;
  Context context;
  CommonTipsDialog progressDialog;

  /**
   * Download progress is ignored; a malformed URL is reported through onError at once, before any
   * network call.
   */
  void downloadFile(final String url, final String destDir, final String destFileName, final UploadCallback uploadCallback) {
    try {
      DownloadUtil.get().download(new URL(url), destDir, destFileName, new DownloadUtil.OnDownloadListener() {
        @Override
        public void onDownloadSuccess(File file) {
          Logger.info("CloudUploader", "onSuccess url = " + url);
          uploadCallback.onSuccess();

        }

        @Override
        public void onDownloading(final int progress) {

        }

        @Override
        public void onDownloadFailed(Exception e) {
          uploadCallback.onError(e.getMessage());
        }
      });
    } catch (MalformedURLException e) {
      uploadCallback.onError(e.getMessage());
      e.printStackTrace();
    }

  }

  /**
   * The dialog's confirm button cancels the upload in OssUploader; the caller's callback is called
   * only on success, while a failure shows an alert instead.
   */
  void uploadToCloud(final String type, final String filePath, final String suffix, final UploadCallback callback, final Context context) {
    progressDialog = new CommonTipsDialog(context, new CommonTipsDialog.OnTipsActionListener() {
      @Override
      public void onConfirm() {
        OssUploader.getInstance(context).cancelUpload();
      }

      @Override
      public void onCancel() {
      }
    });
    progressDialog.showConfirm(context.getString(R.string.UploadFileToCloud), "取消");
    progressDialog.showLineProgress(0);
    UUID uuid = UUID.randomUUID();
    // A new UUID per call gives each upload its own object name.
    OssUploader.getInstance(context).upload(filePath, type, uuid.toString(), suffix, null, new UploadListener() {
      @Override
      public void onProgress(final float progress) {
        ((Activity) context).runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // Progress comes as a fraction and is scaled to a percent of 100, e.g. 0.37 becomes
            // 37; it is posted to the UI thread because it updates the dialog.
            progressDialog.updateProgress(100, (int) (progress * 100));
          }
        });
      }

      @Override
      public void onResult(boolean result, String info, String url) {

        // Dismissing a dialog of a finishing or destroyed Activity is skipped.
        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
          progressDialog.dismiss();
        }
        if (result) {
          // mp3 goes to the background-music URL, png to the feedback URL, and any other suffix to
          // the video URL.
          if (suffix.equals("mp3")) {
            CommonSetting.instance().setBackgroundMusicUrl(url);

          } else if (suffix.equals("png")) {
            CommonSetting.instance().setFeedBackUrl(url);
          } else {
            CommonSetting.instance().setVideoUrl(url);
          }
          callback.onSuccess();
        } else {
          if (!((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context)
                .setTitle(null)
                .setMessage(info)
                .setPositiveButton(CloudUploader.this.context.getString(R.string.OK), null)
                .show();
          }
        }
      }
    });
  }

  /**
   * The caller supplies the object name and the suffix is empty; a failure shows an alert and also
   * calls onFailed, so the callback always hears the outcome.
   */
  void uploadFileForUrl(final String type, final String filePath, String name, final TextCallback callback, final Context context) {
    OssUploader.getInstance(context).upload(filePath, type, name, "", "", new UploadListener() {
      @Override
      public void onProgress(final float progress) {
      }

      @Override
      public void onResult(boolean result, String info, String url) {
        if (result) {
          callback.onSuccess(url);
        } else {
          if (!((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context)
                .setTitle(null)
                .setMessage(info)
                .setPositiveButton(CloudUploader.this.context.getString(R.string.OK), null)
                .show();
          }
          callback.onFailed(info);
        }
      }
    });
  }

  public enum ExportType {
    ExportVideoAlbumType,
    ExportVideoType,
    ExportFileType,          // 保存文件
    ExportLinkType,          // 保存链接
    ExportCardType,          // 保存卡片
    ExportToQQ,              // 保存到QQ
    ExportToWX,              // 保存到微信
    ExportToUStorage,        // 保存到外部存储
    ExportToOther,           // 保存到其他App
    RealCardType,
    RealToQQ,
    RealToWX,
    RealToUStorage,
    RealToOther,
    RealAlbumType,
    RealVideoType,
  }

  public interface UploadCallback {
    void onError(String reason);

    void onSuccess();
  }

  public interface SuccessCallback {
    void onSuccess();
  }

}
