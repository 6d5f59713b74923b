/*
 * Reads and writes the system clipboard behind a consent prompt and records each copy in a stored
 * history. Consent state lives in two SPUtils flags: first_request_clipboard, which the first call
 * of either entry point clears, and refuse_clipboard, which the prompt's accept callback sets to
 * false. Work runs directly only when the prompt has already been shown and no refusal is
 * recorded. Otherwise the prompt is shown and the work runs from its accept callback.
 * copyAndRecord sets the clip, toasts, and appends a timestamped entry to the history list.
 */
package com.mibelix.input.manager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.ui.base.ImmersiveView;

import com.mibelix.baseutils.utils.DateTimeUtils;
import com.mibelix.input.BaseApplication;
import com.mibelix.input.aiui.activity.personal.PersonalInfoStore;
import com.mibelix.input.network.bean.PersonalInfo;
import com.mibelix.input.utils.SPUtils;
import com.mibelix.input.utils.Utils;

import java.util.List;

public class ClipboardHelper implements ImmersiveView {
    private static ClipboardHelper instance;

    /**
     * The service is fetched once from the application context when the singleton is built, so it
     * does not hold any Activity.
     */
    ClipboardManager clipboardManager = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);

    private ClipboardHelper() {
    }

    public static ClipboardHelper getInstance() {
        if (instance == null) {
            synchronized (ClipboardHelper.class) {
                if (instance == null) {
                    instance = new ClipboardHelper();
                }
            }
        }
        return instance;
    }

    public String getClipboardText() {
        // This returns null when there is no clip or when the first item has no text, such as a
        // URI-only clip. Only item 0 supplies the result.
        if (!clipboardManager.hasPrimaryClip()) {
            return null;
        }
        ClipData clipData = clipboardManager.getPrimaryClip();
        // 取ClipData中的第一项
        ClipData.Item item = clipData.getItemAt(0);
        for (int i = 0; i < clipData.getItemCount(); i++) {
            clipData.getItemAt(i);
        }
        CharSequence charSequence = item.getText();
        return charSequence == null ? null : charSequence.toString();
    }

    public void requestClipboardText(Context context, app.callback.TextCallback listener) {
        // The flag defaults to true, so the first call shows the prompt. The flag is cleared
        // before the prompt appears, so this branch never shows the prompt a second time.
        Boolean requestAuth = (Boolean) SPUtils.get("first_request_clipboard", Boolean.TRUE);
        if (requestAuth) {
            SPUtils.put("first_request_clipboard", Boolean.FALSE);
            Utils.showRequestPermission(context, "剪切板权限用于在剪切板中读取或写入数据,以便用户操作!拒绝权限我们将不会读写剪切板。", "refuse_clipboard", new app.callback.AgreementListener() {
                @Override
                public void onAccepted() {
                    SPUtils.put("refuse_clipboard", Boolean.FALSE);
                    // 同意后读取剪切板文本
                    if (listener != null) {
                        String clipboardText = getClipboardText();
                        listener.onSuccess(clipboardText);
                    }

                }
            });
        } else {
            Boolean isRefuse = (Boolean) SPUtils.get("refuse_clipboard", Boolean.FALSE);
            if (isRefuse) {
                Utils.showRequestPermission(BaseApplication.getInstance(), "剪切板权限用于在剪切板中读取或写入数据,以便用户操作!拒绝权限我们将不会读写剪切板。", "refuse_clipboard", new app.callback.AgreementListener() {
                    @Override
                    public void onAccepted() {
                        SPUtils.put("refuse_clipboard", Boolean.FALSE);
                        // 同意后读取剪切板文本
                        if (listener != null) {
                            String clipboardText = getClipboardText();
                            listener.onSuccess(clipboardText);
                        }
                    }
                });
            } else {
                // The listener may receive null when the clipboard holds no text.
                if (listener != null) {
                    String clipboardText = getClipboardText();
                    listener.onSuccess(clipboardText);
                }
            }
        }
    }

    /**
     * 复制文字到剪切板
     */
    public void copyText(Context context, String text) {
        Boolean requestAuth = (Boolean) SPUtils.get("first_request_clipboard", Boolean.TRUE);
        if (requestAuth) {
            SPUtils.put("first_request_clipboard", Boolean.FALSE);
            Utils.showRequestPermission(context, "剪切板权限用于在剪切板中读取或写入数据,以便用户操作!拒绝权限我们将不会读写剪切板。", "refuse_clipboard", new app.callback.AgreementListener() {
                @Override
                public void onAccepted() {
                    SPUtils.put("refuse_clipboard", Boolean.FALSE);
                    // Inside the anonymous callback, ClipboardHelper.this names the singleton that
                    // owns the call.
                    copyViaInstance(ClipboardHelper.this, context, text);
                }
            });
        } else {
            Boolean isRefuse = (Boolean) SPUtils.get("refuse_clipboard", Boolean.FALSE);
            if (isRefuse) {
                Utils.showRequestPermission(context, "剪切板权限用于在剪切板中读取或写入数据,以便用户操作!拒绝权限我们将不会读写剪切板。", "refuse_clipboard", new app.callback.AgreementListener() {
                    @Override
                    public void onAccepted() {
                        SPUtils.put("refuse_clipboard", Boolean.FALSE);
                        copyViaInstance(ClipboardHelper.this, context, text);
                    }
                });
            } else {
                copyAndRecord(context, text);
            }
        }
    }

    /**
     * This only forwards to the private copyAndRecord, so the permission callbacks can reach it.
     */
    static void copyViaInstance(ClipboardHelper clipboardHelper, Context context, String text) {
        clipboardHelper.copyAndRecord(context, text);
    }

    private void copyAndRecord(Context context, String text) {
        // A null label is passed, so the clip carries only the plain text.
        ClipData clipData = ClipData.newPlainText(null, text);
        clipboardManager.setPrimaryClip(clipData);
        showToastText("复制成功");
        // 历史记录
        List<PersonalInfo> clipboardInfoList = PersonalInfoStore.getInstance().loadInfo(PersonalInfoStore.clipboardKey);
        PersonalInfo info = new PersonalInfo();
        // The display time is formatted from whole seconds, while timestamp keeps the milliseconds
        // as a string. For 1700000000123 ms, the formatter gets "1700000000" and timestamp is
        // "1700000000123".
        info.time = DateTimeUtils.formatUnixTime("" + System.currentTimeMillis() / 1000L, "yyyy年MM月dd日  HH:mm:ss");
        info.content = text;
        info.timestamp = System.currentTimeMillis() + "";
        clipboardInfoList.add(info);
        PersonalInfoStore.getInstance().saveInfo(PersonalInfoStore.clipboardKey, clipboardInfoList);
    }
}
