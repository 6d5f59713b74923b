/*
 * Checks the state of the keyboard named by mInputMethodId and sends the user to system settings
 * to turn it on. isInputMethodEnabled looks that id up among the enabled input methods.
 * isLoveInputMethod compares it with the secure setting that names the current default input
 * method. openKeyboardSetting uses the first check to skip navigation when the keyboard is already
 * enabled.
 */
package com.mibelix.input.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

public class InputMethodUtils {
    // 我们的输入法ID
    public static final String mInputMethodId = "com.mibelix.input/.lovekeyboard.MyInputMethodService";

    public static boolean isTryLoveKeyBoard = false;

    /**
     * 检查输入法是否启用
     */
    public static boolean isInputMethodEnabled(Context context, String mInputMethodId) {
        // A null or empty id returns false before any system service call.
        if (TextUtils.isEmpty(mInputMethodId)) {
            return false;
        }
        InputMethodManager imManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imManager == null) {
            return false;
        }
        // Only enabled methods are listed, so a keyboard that is installed but disabled yields
        // false.
        List<InputMethodInfo> mInputMethodProperties = imManager.getEnabledInputMethodList();
        final int N = mInputMethodProperties.size();
        for (int i = 0; i < N; i++) {
            InputMethodInfo imi = mInputMethodProperties.get(i);
            if (mInputMethodId.equals(imi.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查OUMI輸入法是否已经切换为默认输入法
     */
    public static boolean isLoveInputMethod(Context context) {
        InputMethodManager imManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imManager == null) {
            return false;
        }
        // This local shadows the class constant, hence the qualified name below; a null setting
        // simply compares unequal.
        String mInputMethodId =
            Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        if (InputMethodUtils.mInputMethodId.equals(mInputMethodId)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 启动键盘设置
     */
    public static void openKeyboardSetting(Activity activity) {
        if (isInputMethodEnabled(activity, mInputMethodId)) {
            return;
        }
        try {
            Intent t = new Intent(Intent.ACTION_MAIN);
            // First tries the settings app's SubSettings activity with fragment extras to open its
            // virtual keyboard list page directly.
            ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.SubSettings");
            t.setComponent(comp);
            t.putExtra(":settings:show_fragment",
                "com.android.settings.inputmethod.AvailableVirtualKeyboardFragment");
            t.putExtra(":settings:show_fragment_as_subsetting", true);
            activity.startActivity(t);
        } catch (Exception e) {
            // If that launch throws, falls back to the public input method settings screen.
            Intent t = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
            activity.startActivity(t);
        }
    }
}
