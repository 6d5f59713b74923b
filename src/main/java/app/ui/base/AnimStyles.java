package app.ui.base;

import com.mibelix.input.R;

/**
 * Dialog 的动画效果
 */
public interface AnimStyles {
    /**
     * 默认动画
     */
    int DEFAULT_ANIM = -1;

    /**
     * 没有动画
     */
    int NO_ANIM = 0;

    /**
     * 缩放
     */
    int SCALE_ANIM = R.style.ScaleAnimStyle;

    /**
     * IOS 动画
     */
    int IOS_ANIM = R.style.IOSAnimStyle;

    /**
     * 顶部弹出
     */
    int TOP_ANIM = R.style.TopAnimStyle;

    /**
     * 底部弹出
     */
    int BOTTOM_ANIM = R.style.BottomAnimStyle;

    /**
     * 左边动画
     */
    int LEFT_ANIM = R.style.LeftAnimStyle;

    /**
     * 右边动画
     */
    int RIGHT_ANIM = R.style.RightAnimStyle;

    /**
     * Toast 动画
     * android.R.style.Animation_Toast 是 Android 系统内置的动画资源 ID。
     */
    int TOAST_ANIM = android.R.style.Animation_Toast;
}
