/*
 * Image view that clips its drawing to a circle: the clip path is rebuilt from the new size on
 * every size change and applied in onDraw before the image is drawn.
 */
package com.mibelix.baseutils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.mibelix.baseutils.utils.ClipPathHelper;

/**
 * 圆形图像视图: the image is drawn inside the largest circle centred in the view.
 */
public class CircleImageView extends AppCompatImageView {

    /**
     * Reused across frames so onDraw allocates nothing; it holds only the shape built for the
     * current size.
     */
    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reset first so the circle for the previous size is not kept alongside the new one.
        clipPath.reset();
        ClipPathHelper.addCircle(clipPath, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Must come before super.onDraw so the image is drawn inside the clip.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
