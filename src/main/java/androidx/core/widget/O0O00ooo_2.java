package androidx.core.widget;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

import androidx.annotation.o0_2;

/**
 * Tint list and blend mode are read and set separately, each through its own accessor pair.
 */
public interface O0O00ooo_2
{
    @o0_2
    ColorStateList getSupportButtonTintList();
    
    @o0_2
    PorterDuff.Mode getSupportButtonTintMode();
    
    void setSupportButtonTintList(@o0_2 final ColorStateList tint);
    
    void setSupportButtonTintMode(@o0_2 final PorterDuff.Mode tintMode);
}
