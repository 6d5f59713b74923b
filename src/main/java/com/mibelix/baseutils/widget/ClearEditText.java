/*
 * EditText that shows a clear icon at its right edge while it holds text, and empties the text
 * when a touch is released over that icon. Every constructor calls initClearIcon, which loads the
 * icon and adds a TextWatcher. That watcher calls updateClearIcon after each edit. onMeasure
 * stores the height that sizes the icon and refreshes it too. onTouchEvent tests the release point
 * against the icon's current bounds.
 */
package com.mibelix.baseutils.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.mibelix.baseutils.R;

/**
 * 带清空内容图标删除的EditText控件
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearIcon;

    private int measuredWidth;
    /**
     * Stays 0 until the first onMeasure, so an icon shown before then has 0x0 bounds.
     */
    private int measuredHeight;

    public ClearEditText(Context context) {
        super(context);
        initClearIcon(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClearIcon(context);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClearIcon(context);
    }

    /**
     * 是否显示清除内容图标
     */
    private void updateClearIcon() {
        // Empty text removes all compound drawables. Otherwise the icon becomes a square half the
        // measured height on each side, for example 50x50 for a height of 100.
        if (length() < 1) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            clearIcon.setBounds(0, 0, measuredHeight / 2, measuredHeight / 2);
            setCompoundDrawables(null, null, clearIcon, null);
        }
    }

    /**
     * 获取默认的clear图标
     */
    private void initClearIcon(Context context) {
        clearIcon = context.getResources().getDrawable(R.mipmap.clear);
        addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });

    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // UNSPECIFIED gives 100 px for width and height. AT_MOST caps that 100 by the offered
        // size, for example AT_MOST 80 gives 80. Only EXACTLY uses the parent's size as is.
        int width = 100;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = 100;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }

        measuredWidth = width;
        measuredHeight = height;

        // Right padding is a quarter of the height, for example 25 for a height of 100. The icon
        // starts that far in from the edge, and onTouchEvent's hit test depends on this.
        setPadding(20, 0, height / 4, 10);

        updateClearIcon();

        setMeasuredDimension(width, height);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The hit area is measured with the drawn width of the icon, which is half the
            // height wide.
            if (event.getX() > getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
                setText("");
            }
        }
        // The touch still reaches the normal handling after the text is cleared, so focus and the
        // cursor respond as usual.
        return super.onTouchEvent(event);
    }


}
