package app.ui.base;

import androidx.annotation.StringRes;

import com.hjq.toast.u3007o08u30078888_2;

/**
 * Toast 操作
 */
public interface ImmersiveView {
    /**
     * 显示Toast
     * @param text 待显示字符串
     */
    default void showToastText(CharSequence text) {
        // Every method forwards its argument unchanged to u3007o08u30078888_2.
        u3007o08u30078888_2.O8(text);
    }

    /**
     * 显示Toast
     * @param id R.string对应的字符串id
     */
    default void showToastRes(@StringRes int id) {
        u3007o08u30078888_2.o〇(id);
    }

    /**
     * text is an Object passed through as is; any type handling is left to that helper.
     */
    default void showToastDelayed(Object text, long delayMillis) {
        u3007o08u30078888_2.o〇0o(text, delayMillis);
    }

    default void cancelToast(Object toast) {
        u3007o08u30078888_2.OO888o〇(toast);
    }
}
