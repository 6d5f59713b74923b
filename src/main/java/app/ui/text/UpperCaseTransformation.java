/*
 * Displays text in upper case using the locale read from the context's configuration when the
 * object is built.
 */
package app.ui.text;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.annotation.RestrictTo;

import java.util.Locale;

/**
 * 将文本转化为大写字母的类
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class UpperCaseTransformation implements TransformationMethod {

    private Locale locale; // 语言区域

    public UpperCaseTransformation(Context context) {
        // The locale is captured once, so a later locale change is not reflected.
        locale = context.getResources().getConfiguration().locale; // 获取语言区域
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // Null passes through; the locale shapes the result, for example Turkish maps "i" to
        // dotted capital "İ".
        return (source != null ? source.toString().toUpperCase(locale) : null);
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {}
}
