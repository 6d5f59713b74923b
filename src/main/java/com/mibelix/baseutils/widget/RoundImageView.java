/*
 * Clips an image view's drawing to a rectangle with separately sized rounded corners. The radii
 * are read once from the RoundCornerImageView attributes, and onLayout caches the view size.
 * onDraw then uses that size to build a path of straight edges joined by curves, clips the canvas
 * to it and lets the normal image drawing run inside the clip.
 */
package com.mibelix.baseutils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.mibelix.baseutils.R;

/**
 * 圆角图像视图
 */
public class RoundImageView extends AppCompatImageView {

    /**
     * Also serves as the "not set" marker: any corner attribute left equal to it falls back to the
     * shared radius.
     */
    private int defaultRadius = 0;//默认为0时的圆角半径
    private int radius = defaultRadius;//圆角半径
    private int topLeftRadius = defaultRadius;//左上角圆角半径
    private int topRightRadius = defaultRadius;//右上角圆角半径
    private int bottomLeftRadius = defaultRadius;//左下角圆角半径
    private int bottomRightRadius = defaultRadius;//右下角圆角半径
    private float viewHeight;
    private float viewWidth;

    public RoundImageView(Context context) {
        this(context, null);
        initAttributes(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }


    /**
     * 自定义属性
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
        radius = array.getDimensionPixelOffset(R.styleable.RoundCornerImageView_round_radius, defaultRadius);
        topLeftRadius = array.getDimensionPixelOffset(R.styleable.RoundCornerImageView_round_left_top_radius, defaultRadius);
        topRightRadius = array.getDimensionPixelOffset(R.styleable.RoundCornerImageView_round_right_top_radius, defaultRadius);
        bottomRightRadius = array.getDimensionPixelOffset(R.styleable.RoundCornerImageView_round_right_bottom_radius, defaultRadius);
        bottomLeftRadius = array.getDimensionPixelOffset(R.styleable.RoundCornerImageView_round_left_bottom_radius, defaultRadius);

        // A corner left at 0 takes the shared radius, so round_radius 12 with only left_top 4 set
        // gives corners 4, 12, 12, 12. An explicit per-corner 0 cannot override a non-zero shared
        // radius.
        if (defaultRadius == topLeftRadius) {
            topLeftRadius = radius;
        }
        if (defaultRadius == topRightRadius) {
            topRightRadius = radius;
        }
        if (defaultRadius == bottomRightRadius) {
            bottomRightRadius = radius;
        }
        if (defaultRadius == bottomLeftRadius) {
            bottomLeftRadius = radius;
        }
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Largest left radius plus largest right radius, e.g. left corners 10 and 20 and right
        // corners 5 and 30 give 20 + 30 = 50; the view must be at least that wide, and taller than
        // the matching height sum, or it draws with no clip.
        int maxWidthRadius = Math.max(topLeftRadius, bottomLeftRadius) + Math.max(topRightRadius, bottomRightRadius);
        int maxHeightRadius = Math.max(topLeftRadius, topRightRadius)
                + Math.max(bottomLeftRadius, bottomRightRadius);

        // Before the first layout both sizes are 0, and the height test is strict, so no clip is
        // applied then.
        if (viewWidth >= maxWidthRadius
                && viewHeight > maxHeightRadius) {

            // Each corner is a quadratic curve whose control point is the corner itself, so the
            // corners approximate circular arcs rather than trace them.
            Path path = new Path();

            //开始编写Path绘制路径
            //移到左上角
            path.moveTo(topLeftRadius, 0);
            //移到右上角
            path.lineTo(viewWidth - topRightRadius, 0);
            //移到右上角右面的弧顶点
            path.quadTo(viewWidth, 0, viewWidth
                    , topRightRadius);

            //移到右下角
            path.lineTo(viewWidth, viewHeight - bottomRightRadius);
            //移到右下角下面的弧顶点
            path.quadTo(viewWidth, viewHeight, viewWidth
                    - bottomRightRadius, viewHeight);

            path.lineTo(bottomLeftRadius, viewHeight);
            //移到左下角左面的弧顶点
            path.quadTo(0, viewHeight, 0, viewHeight
                    - bottomLeftRadius);

            path.lineTo(0, topLeftRadius);
            //移回到左上角上面的弧顶点，闭合
            path.quadTo(0, 0, topLeftRadius, 0);

            // The clip is set before super.onDraw, so only the drawable is cut; the view
            // background is drawn before onDraw and stays square.
            canvas.clipPath(path);
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached for onDraw; this is the full laid-out size, so the clip follows the view edges
        // and ignores padding.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
