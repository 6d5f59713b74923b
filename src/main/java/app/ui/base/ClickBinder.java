package app.ui.base;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * 点击监听
 */
public interface ClickBinder extends View.OnClickListener {
    /**
     * 设置所有View的点击监听器
     * @param views 待监听的所有View
     */
    default void setClickListeners(View... views) {
        // This binds itself as the listener. The default onClick does nothing, so an implementer
        // must override it.
        bindListener(this, views);
    }

    /**
     * 批量绑定点击监听器
     * @param listener 监听器
     * @param views 待监听的所有View
     */
    default void bindListener(@Nullable View.OnClickListener listener, View... views) {
        // Every element must be non-null; a null view throws a NullPointerException.
        for (View v : views) {
            v.setOnClickListener(listener);
        }
    }
    // <V extends View> V 表示方法会返回某种 View 的子类，具体类型由调用处自动推断
    <V extends View> V findViewById(@IdRes int viewId);

    /**
     * 设置所有View的点击监听器
     * @param ids 待监听的所有View的资源id
     */
    default void setClickListenersById(@IdRes int... ids) {
        bindListenerById(this, ids);
    }

    /**
     * 批量绑定点击监听器
     * @param listener 监听器
     * @param ids 待监听的所有View的资源id
     */
    default void bindListenerById(@Nullable View.OnClickListener listener, @IdRes int... ids) {
        for (int id : ids) {
            // Each id must resolve in the current hierarchy; a missing id returns null and throws
            // here.
            findViewById(id).setOnClickListener(listener);
        }
    }

    /**
     * 点击事件回调
     * @param view 被点击的视图
     */
    @Override
    default void onClick(View view) {

    }
}
