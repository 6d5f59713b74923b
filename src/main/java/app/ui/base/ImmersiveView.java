package app.ui.base;

import androidx.annotation.StringRes;

import com.hjq.toast.Toaster;

/**
 * Toast 操作
 */
public interface ImmersiveView {
    /**
     * 显示Toast
     * @param text 待显示字符串
     */
    default void showToastText(CharSequence text) {
        // Every method forwards its argument unchanged to Toaster.
        Toaster.show(text);
    }

    /**
     * 显示Toast
     * @param id R.string对应的字符串id
     */
    default void showToastRes(@StringRes int id) {
        Toaster.show(id);
    }

    /**
     * text is an Object passed through as is; any type handling is left to that helper.
     */
    default void showToastDelayed(Object text, long delayMillis) {
        Toaster.delayedShow(text, delayMillis);
    }

    default void cancelToast(Object toast) {
        Toaster.cancel();
    }
}
