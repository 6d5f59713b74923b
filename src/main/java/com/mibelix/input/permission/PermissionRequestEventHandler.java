/*
 * Answers permission requests raised through the qiyukf Unicorn event API. onEvent ignores
 * requests whose Activity is finishing, shows only a toast for the notification scene, and
 * otherwise maps the scene number to Android permissions with matching explanation texts. If a
 * listed permission is missing, it hands both lists to Utils.goPermission without reporting
 * success. If all are granted, or the scene maps to none, it reports success through the callback.
 * The constructor fills a permission-to-label table that joinPermissionLabels turns into one
 * display string.
 */
package com.mibelix.input.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.widget.Toast;

import com.mibelix.input.utils.PermissionUtils;
import com.mibelix.input.utils.Utils;
import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 申请权限的回調
 */
public class PermissionRequestEventHandler implements UnicornEventBase<RequestPermissionEventEntry> {

    /**
     * Several permissions share a label; for example, both storage permissions map to the same
     * text, which is why joinPermissionLabels collects labels in a set.
     */
    private Map<String, String> permissionLabels = new HashMap<>();
    /**
     * Kept from construction and used only for the notification toast; every other step uses the
     * context passed to onEvent.
     */
    private Context context;

    public PermissionRequestEventHandler(Context context) {
        this.context = context;
        permissionLabels.put("android.permission.RECORD_AUDIO", "麦克风");
        permissionLabels.put("android.permission.CAMERA", "相机");
        permissionLabels.put("android.permission.READ_EXTERNAL_STORAGE", "存储");
        permissionLabels.put("android.permission.WRITE_EXTERNAL_STORAGE", "存储");
        permissionLabels.put("android.permission.READ_MEDIA_AUDIO", "多媒体文件");
        permissionLabels.put("android.permission.READ_MEDIA_IMAGES", "多媒体文件");
        permissionLabels.put("android.permission.READ_MEDIA_VIDEO", "多媒体文件");
        permissionLabels.put("android.permission.POST_NOTIFICATIONS", "通知栏权限");
    }

    /**
     * Returns an empty string for null or empty input, or when none of the permissions has a
     * label.
     */
    private String joinPermissionLabels(List<String> permissionList) {
        if (permissionList == null || permissionList.size() == 0) {
            return "";
        }
        // A HashSet drops duplicate labels but has no fixed order, so labels may come out in any
        // sequence.
        HashSet<String> set = new HashSet<>();
        for (int i = 0; i < permissionList.size(); i++) {
            if (!TextUtils.isEmpty(permissionLabels.get(permissionList.get(i)))) {
                set.add(permissionLabels.get(permissionList.get(i)));
            }
        }
        if (set.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String str : set) {
            sb.append(str).append("、");
        }
        // Every label was followed by a separator, so removing the last character leaves
        // separators only between labels; for example, CAMERA plus READ_EXTERNAL_STORAGE gives two
        // labels with one separator.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    @Override
    public boolean onDenyEvent(Context context, RequestPermissionEventEntry eventEntry) {
        return true;
    }

    @Override
    public void onEvent(RequestPermissionEventEntry requestPermissionEventEntry, Context context, EventCallback<RequestPermissionEventEntry> eventEntryEventCallback) {

        // Stops without calling the callback when the Activity behind the context is finishing,
        // whether the context is the Activity itself or a ContextWrapper whose base is that
        // Activity; only one level of wrapping is unwrapped.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        } else if (context instanceof ContextWrapper) {
            if (((ContextWrapper) context).getBaseContext() instanceof Activity) {
                Activity activity = (Activity) ((ContextWrapper) context).getBaseContext();
                if (activity.isFinishing()) {
                    return;
                }
            }
        }
        int scenesType = requestPermissionEventEntry.getScenesType();
        // 通知栏权限只做提示
        if (scenesType == 10) {
            Toast.makeText(this.context, "适配Android13,没有通知栏权限,需要给通知栏权限", Toast.LENGTH_SHORT).show();
            // Returns right after the toast, so the callback is never invoked for scene 10.
            return;
        }
        ArrayList<String> descriptions = new ArrayList<>();
        ArrayList<String> permissions = new ArrayList<>();
        // Each case adds permissions and descriptions in matching order, so index i of
        // descriptions explains index i of permissions; scene numbers without a case leave both
        // lists empty.
        switch (scenesType) {
            case 1:
                permissions.add(Manifest.permission.RECORD_AUDIO);
                permissions.add(Manifest.permission.CAMERA);
                descriptions.add("录音权限用于使用拍摄视频时记录声音");
                descriptions.add("相机权限用于使用拍摄视频时打开摄像头，拍摄视频");
                break;
            case 2:
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                descriptions.add("读写权限用于获取图片及存储临时照片等");
                break;
            case 3:
                descriptions.add("读写权限用于获取本地视频及存储临时视频等");
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case 4:
                descriptions.add("读写权限用于获取本地视频及存储临时视频等");
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case 5:
                descriptions.add("读写权限用于获取本地图片,音视频等");
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case 6:
                descriptions.add("读写权限用于获取图片及存储临时照片等");
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case 7:
                descriptions.add("相机权限用于使用手机摄像头进行拍照，以便上传图片给客服");
                permissions.add(Manifest.permission.CAMERA);
                break;
            case 8:
                descriptions.add("录音权限用于使用麦克风记录声音,发送语音给客服");
                permissions.add(Manifest.permission.RECORD_AUDIO);
                break;
            default:
                break;
        }
        // More than one permission, which only scene 1 produces, is checked as a single array.
        if (permissions.size() > 1) {
            String[] permissionArray = new String[permissions.size()];
            for (int i = 0; i < permissions.size(); i++) {
                permissionArray[i] = permissions.get(i);
            }
            if (!PermissionUtils.checkPermission(context, permissionArray)) {
                // When anything is missing, control passes to Utils.goPermission and the callback
                // is not called here.
                Utils.goPermission(context, descriptions, permissions);
            } else {
                eventEntryEventCallback.onProcessEventSuccess(requestPermissionEventEntry);
            }
        } else if (!permissions.isEmpty() && !PermissionUtils.checkPermission(context, permissions.get(0))) {
            Utils.goPermission(context, descriptions, permissions);
        } else {
            eventEntryEventCallback.onProcessEventSuccess(requestPermissionEventEntry);
        }
    }
}
