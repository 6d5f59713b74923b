/*
 * Resource and service lookups built on the single abstract getContext(), which the implementer
 * supplies. Every default resolves through that context, and the formatted getString goes through
 * getResources, which also calls getContext.
 */
package app.ui.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * 资源访问
 */
public interface TitleBarHost {
    default String getString(@StringRes int stringId) {
        return getContext().getString(stringId);
    }

    // 格式化字符串 在不清楚参数类型或数量时使用可变参数
    default String getString(@StringRes int stringId, Object... formatArgs) {
        // The format arguments fill the placeholders in the string resource.
        return getResources().getString(stringId, formatArgs);
    }
    // @ColorInt 返回值为色值
    // @ColorRes 输入值限制
    @ColorInt
    default int getColor(@ColorRes int resId) {
        // ContextCompat chooses the color lookup that suits the running API level.
        return ContextCompat.getColor(getContext(), resId);
    }

    // @DrawableRes 输入值限制
    default Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    // 资源
    default Resources getResources() {
        return getContext().getResources();
    }

    // 泛型方法
    default <S> S getSystemService(@NonNull Class<S> key) {
        // ContextCompat can return null when no service of that class is available, so callers
        // must check for null.
        return ContextCompat.getSystemService(getContext(), key);
    }
    // 上下文
    Context getContext();
}
