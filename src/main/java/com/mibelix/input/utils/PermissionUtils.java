/*
 * Wraps XXPermissions to check and request runtime permissions and relays the results to an
 * OnPermissionListener. After a refusal, showToAppSettingDialog lets the user confirm. Confirming
 * calls toAppSetting, which either requests all-files access for storage or opens the app's system
 * details page; cancelling reports code 2 instead.
 */
package com.mibelix.input.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * 权限请求工具类
 */

public class PermissionUtils {

/**
 * Every method has an empty default body, so a caller may implement only the callbacks it needs.
 * toAppSetting receives 1 when the settings page is opened and 2 when the dialog is cancelled.
 */
public interface OnPermissionListener {
      default void onGranted(List<String> permissions, boolean all) {

      }

      default void onDenied(List<String> permissions, boolean never) {
    }

    default void toAppSetting(int type) {

    }

}

    /**
     * @description 判断权限集合
     */
    public static boolean checkPermission(Context context, String[] permission) {
        // Returns exactly what XXPermissions.isGranted reports for the given permissions; the
        // if/else only passes that result through.
        if (XXPermissions.isGranted(context, permission)) {            // 已授权
            return true;
        }

        return false;     // 未授权
    }

    /**
     * @description 判断权限
     */
    public static boolean checkPermission(Context context, String permission) {
        // 单独权限判断
        if (XXPermissions.isGranted(context, permission)) {            // 已授权
            return true;
        }

        return false;     // 未授权
    }

    /**
     * Requests one permission and relays both outcomes unchanged to the listener. The listener
     * must be non-null because each callback dereferences it.
     */
    public static void requestPermission(Context context, String permission, final OnPermissionListener onCallBackListener) {
        XXPermissions.with(context).permission(permission).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                onCallBackListener.onGranted(permissions, all);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                onCallBackListener.onDenied(permissions, never);

            }
        });
    }

    /**
     * @param permissionStr         被拒权限的中文解释
     */
    public static void showToAppSettingDialog(final Context context, final String permissionStr, final OnPermissionListener onPermissionListener) {
        // permissionStr is inserted into the message text and, in toAppSetting, also decides which
        // settings route is taken.
        new AlertDialog.Builder(context)
                .setTitle("需要权限")
                .setMessage("我们需要相关权限，才能实现功能，点击前往，将转到应用的设置界面，请开启应用的" + permissionStr + "。")
                .setPositiveButton("前往", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toAppSetting(context, permissionStr, onPermissionListener);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        onPermissionListener.toAppSetting(2);

                    }
                })
                .show();
    }

    /**
     * 存储权限直接申请所有文件访问权限，其他权限跳转到应用详情设置页
     */
    public static void toAppSetting(Context context, String permissionStr, final OnPermissionListener onPermissionListener) {
        // Any description containing the storage keyword takes the all-files-access route instead
        // of the app details page.
        if (permissionStr.contains("存储")) {
            XXPermissions.with(context).permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // The refuse_sdcard preference records the latest outcome, false on grant and
                    // true on denial, before the listener is told.
                    SPUtils.put("refuse_sdcard", false);
                    Utils.initSDCard();
                    onPermissionListener.onGranted(permissions, all);
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    SPUtils.put("refuse_sdcard", true);
                    onPermissionListener.onDenied(permissions, never);
                }
            });

        } else {
            // The listener gets code 1 before the settings activity starts. NEW_TASK is required
            // when the context is not an Activity.
            onPermissionListener.toAppSetting(1);
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        }


    }
}
