/* Stand-in for the SplitEditText library (com.king.view.splitedittext, not served here): only the members this app calls. */
package com.king.view.splitedittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A code-entry field: an EditText limited to a fixed number of characters (android:maxLength,
 * 6 when not set) that reports each change and reports completion when the last one is typed.
 */
public class SplitEditText extends EditText {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final int maxLength;
    private OnTextInputListener onTextInputListener;

    public SplitEditText(Context context) {
        this(context, null);
    }

    public SplitEditText(Context context, AttributeSet attrs) {
        // This stub draws as an ordinary single-line EditText, unlike SplitEditText, which draws a
        // separate box for each character.
        super(context, attrs);
        maxLength = attrs != null ? attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 6) : 6;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        setSingleLine(true);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextInputListener == null) {
                    return;
                }
                String text = s.toString();
                onTextInputListener.onTextInputChanged(text, text.length());
                if (text.length() == maxLength) {
                    onTextInputListener.onTextInputCompleted(text);
                }
            }
        });
    }

    public void setOnTextInputListener(OnTextInputListener listener) {
        this.onTextInputListener = listener;
    }

    public interface OnTextInputListener {
        /** Called once all maxLength characters are entered. */
        void onTextInputCompleted(String text);

        /** Called on every change with the text and its length. */
        void onTextInputChanged(String text, int length);
    }
}
