/*
 * Declares a contract for reading and setting a compound button's tint colour list and blending
 * mode, where either value may be null.
 */
package androidx.core.widget;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

import androidx.annotation.Nullable;

public interface O0O00ooo_2
{
    @Nullable
    ColorStateList getSupportButtonTintList();
    
    @Nullable
    PorterDuff.Mode getSupportButtonTintMode();
    
    void setSupportButtonTintList(@Nullable final ColorStateList tint);
    
    void setSupportButtonTintMode(@Nullable final PorterDuff.Mode tintMode);
}
