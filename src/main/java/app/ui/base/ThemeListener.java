/*
 * Helpers that hide, show or toggle the soft keyboard and test whether a touch falls outside an
 * EditText. Each method returns quietly on a null argument or a missing InputMethodManager. Hiding
 * clears focus before closing the keyboard, and showing requests focus before opening it.
 */
package app.ui.base;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import log.Logger;

/**
 * 软键盘操作
 */
public interface ThemeListener {
    /**
     * 判断点击事件是否处于某个EditText之外
     * @param view 要判断的View
     * @param event 点击事件
     * @return 某个点击事件是否处于某个EditText之外。
     */
    default boolean isTouchOutsideEditText(View view, MotionEvent event) {
        // A null view or a non-EditText view returns false, which counts the touch as inside.
        if (view == null || !(view instanceof EditText)) { // view不存在 或者 不是EditText实例
            return false;
        }
        int[] location = {0, 0};
        // The view's bounds are in window coordinates, so the event must also carry
        // window-relative x and y for the test to hold.
        view.getLocationInWindow(location);
        int left = location[0],
                top = location[1],
                bottom = top + view.getHeight(),
                right = left + view.getWidth();
        // The bounds are compared strictly, so a touch on an edge counts as outside; with left 100
        // and width 200, an x of 100 or 300 is outside.
        return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
    }

    /**
     * 隐藏键盘
     * @param view 与该View关联的键盘
     */
    default void hideKeyboard(View view) {
        Logger.debug("ThemeListener", "hideKeyboard view = " + view);
        // 边界检查
        if (view == null) {
            return;
        }
        // Focus is cleared before the service lookup, so it is dropped even if the lookup then
        // fails.
        view.clearFocus(); // 清除焦点
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE); // 获取输入法服务
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); // 隐藏键盘
    }

    /**
     * 隐藏键盘
     * @param activity 寄主Activity，被隐藏的键盘将与它绑定
     */
    default void hideKeyboardForActivity(Activity activity) {
        Logger.debug("ThemeListener", "hideKeyboard activity = " + activity);
        // 边界检查
        if (activity == null) {
            return;
        }
        // With no focused view, the hide call is skipped but the window's soft input mode below is
        // still set.
        View view = activity.getCurrentFocus(); // 获取页面上的焦点
        if (view != null) {
            // 获取输入法服务
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // The keyboard is hidden only while the input method is active.
            if (imm != null && imm.isActive()) {
                // 隐藏键盘
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        // 窗口获得焦点时始终隐藏键盘
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * 显示键盘
     * @param view 要显示键盘的View
     */
    default void showKeyboard(View view) {
        // 边界检查
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE); // 获取输入法服务
        if (imm == null) {
            return;
        }
        // Focus is requested first because the input method shows the keyboard for the focused
        // view.
        view.requestFocus(); // 申请焦点
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED); // 显示键盘
    }

    /**
     * 切换键盘
     * @param view 待切换键盘的View
     */
    default void toggleKeyboard(View view) {
        // 边界检查
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // The toggle does not depend on the view; the view only supplies the context for the
        // service lookup.
        imm.toggleSoftInput(0, 0);
    }
}
