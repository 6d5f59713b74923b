/*
 * Draws a rounded background filled with a two-colour horizontal gradient and an optional outline,
 * with an optional icon on the left and one line of text placed either after the icon or centred.
 * The constructor reads XML attributes into fields and measures the text once. onMeasure stores
 * the width and height in fields, and onDraw uses those fields to build the gradient, the shape
 * and the text baseline, so drawing relies on a prior measure pass. When press effects are on,
 * onTouchEvent swaps the colour fields for the press colours and later restores them from backup
 * fields. The public setters write to the same fields.
 */
package com.fenvero.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenvero.common.R;
import app.banner.DensityUtils;

/**
 * Description: 渐变色自定义view
 */
public class GradientView extends View {
    /**
     * Kept so setImage can decode resources after construction.
     */
    Context context;
    Bitmap image;
    String text;
    //画笔
    Paint textPaint;
    //文字的边界
    Rect textBounds;
    //宽度
    int width;
    //高度
    int height;
    //圆角大小
    int radius;
    //左上圆角
    int leftTopRadius;
    //右上圆角
    int rightTopRadius;
    //右下圆角
    int rightBottomRadius;
    //左下圆角
    int leftBottomRadius;
    //描边颜色
    int strokeColor;
    //渐变开始颜色
    int startColor;
    //渐变中间颜色
    int centerColor;
    //渐变结束颜色
    int endColor;
    //开启点击效果，默认不开启
    boolean pressEnabled = false;
    int pressTextColor;
    int pressStartColor;
    int pressEndColor;
    int backupStrokeColor;
    int backupStartColor;
    int backupContentColor;
    int backupEndColor;
    /**
     * Built without a Looper argument, so it posts to the thread that created the view. Its only
     * job is running restoreRunnable.
     */
    Handler handler = new Handler();
    /**
     * Copies back the colours saved on ACTION_DOWN. ACTION_MOVE posts it so the pressed look ends
     * 300 ms after the last move, even if no ACTION_UP arrives.
     */
    Runnable restoreRunnable = new Runnable() {

        @Override
        public void run() {
            strokeColor = backupStrokeColor;
            startColor = backupStartColor;
            endColor = backupEndColor;
            contentColor = backupContentColor;
            invalidate();
        }
    };
    //描边宽度
    int strokeWidth;
    //0居左，其他居中
    int contentGravity;
    //图标宽度
    int imageWidth;
    //图标高度
    int imageHeight;
    //文字大小
    int contentSize;
    //文字颜色
    int contentColor;
    //文字和左边icon距离
    int contentMarginLeft;

    public GradientView(Context context) {
        this(context, null);
    }

    /**
     * The sizes are used as given, in pixels. There is no requestLayout or invalidate here, so the
     * change shows at the next measure and draw.
     */
    public void setImage(int id, int width, int height) {
        image = BitmapFactory.decodeResource(context.getResources(), id);
        imageWidth = width;
        imageHeight = height;
    }

    public GradientView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // With null attrs every read below falls back to its default, for example a 5 dp radius
        // and 16 sp text.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.gradientView);
        if (typedArray != null) {
            strokeColor = typedArray.getColor(R.styleable.gradientView_strokeColor, 0);
            strokeWidth = typedArray.getColor(R.styleable.gradientView_strokeSize, 1);
            startColor = typedArray.getColor(R.styleable.gradientView_startColor, 0);
            centerColor = typedArray.getColor(R.styleable.gradientView_centerColor, 0);
            endColor = typedArray.getColor(R.styleable.gradientView_endColor, 0);
            pressEnabled = typedArray.getBoolean(R.styleable.gradientView_isShowPress, false);
            pressTextColor = typedArray.getColor(R.styleable.gradientView_pressTextColor, 0);
            pressStartColor = typedArray.getColor(R.styleable.gradientView_pressStartColor, 0);
            pressEndColor = typedArray.getColor(R.styleable.gradientView_pressEndColor, 0);
            contentGravity = typedArray.getInteger(R.styleable.gradientView_content_gravity, 0);
            int sourceId = typedArray.getResourceId(R.styleable.gradientView_image, 0);
            // With no image attribute the id is 0, and decodeResource gives no bitmap.
            image = BitmapFactory.decodeResource(getResources(), sourceId);
            imageWidth = typedArray.getDimensionPixelSize(R.styleable.gradientView_imageWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
            imageHeight = typedArray.getDimensionPixelSize(R.styleable.gradientView_imageHeight, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
            text = typedArray.getString(R.styleable.gradientView_contents);
            // Used only when all four corner radii are zero.
            radius = typedArray.getDimensionPixelSize(R.styleable.gradientView_radius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
            leftTopRadius = typedArray.getDimensionPixelSize(R.styleable.gradientView_left_top_radius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
            rightTopRadius = typedArray.getDimensionPixelSize(R.styleable.gradientView_right_top_radius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
            rightBottomRadius = typedArray.getDimensionPixelSize(R.styleable.gradientView_right_bottom_radius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
            leftBottomRadius = typedArray.getDimensionPixelSize(R.styleable.gradientView_left_bottom_radius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
//            文字大小
            contentSize = typedArray.getDimensionPixelSize(R.styleable.gradientView_contentSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
//            文字和左边距离
            contentMarginLeft = typedArray.getDimensionPixelSize(R.styleable.gradientView_contentMarginLeft,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
//            字体颜色
            contentColor = typedArray.getColor(R.styleable.gradientView_contentColor, 0);
            typedArray.recycle();
        }
        // Zeroing the icon size lets onMeasure and the text offset in onDraw ignore a missing
        // icon.
        if (image == null) {
            imageWidth = 0;
            imageHeight = 0;
        }
        //未设置文字时按空文字处理
        if (text == null) {
            text = "";
        }
        textPaint = new Paint();
        textBounds = new Rect();
        textPaint.setTextSize(contentSize);
        // Bounds are measured once here and again only in setText; onMeasure reads them for the
        // content size.
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
    }

    /**
     * Never null, because the constructor replaces a missing text with an empty string.
     */
    public String getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setAntiAlias(true);
        // The gradient runs left to right across the measured width at mid-height, and CLAMP keeps
        // the end colours past the edges. While the shader is set it overrides the paint colour
        // for the shape.
        LinearGradient gradient = new LinearGradient(0, height / 2, width, height / 2, startColor, endColor, Shader.TileMode.CLAMP);
        textPaint.setShader(gradient);
        // A non-zero stroke colour draws only an outline, still painted by the gradient shader,
        // which is why setStrokeColor also sets both gradient ends. Otherwise the style stays
        // FILL, the Paint default that is also reset at the end of every draw.
        if (strokeColor != 0) {
            textPaint.setStrokeJoin(Paint.Join.ROUND);
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setColor(strokeColor);
            textPaint.setStrokeWidth(DensityUtils.dpToPx(strokeWidth));
        }
        // If any corner radius is set, the per-corner path is used and the single radius is
        // ignored.
        if (leftBottomRadius != 0 || leftTopRadius != 0 || rightBottomRadius != 0 || rightTopRadius != 0) {
            //按四个角各自的圆角绘制路径
            Path path = new Path();
            // Traced clockwise from the top edge, each corner is a quadratic curve with the corner
            // point as control. For example, width 200 and rightTopRadius 10 give a line to
            // (190,0) and then a curve to (200,10).
            path.moveTo(leftTopRadius, 0);
            path.lineTo(width - rightTopRadius, 0);
            path.quadTo(width, 0, width, rightTopRadius);
            path.lineTo(width, height - rightBottomRadius);
            path.quadTo(width, height, width - rightBottomRadius, height);
            path.lineTo(leftBottomRadius, height);
            path.quadTo(0, height, 0, height - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);
            // Clipping before drawing keeps the icon and text drawn later inside the rounded
            // shape.
            canvas.clipPath(path);
            canvas.drawPath(path, textPaint);
        } else {
            // Inset 2.5 px on every side, so an outline is not cut at the view edges.
            RectF rectF = new RectF(2.5f, 2.5f, width - 2.5f, height - 2.5f);
            canvas.drawRoundRect(rectF, radius, radius, textPaint);
        }

        if (image != null) {
            RectF imageF = new RectF();
            // The icon is vertically centred at the left padding. For example, height 100 and
            // imageHeight 40 give top 30 and bottom 70.
            imageF.set(getPaddingLeft(), height / 2 - imageHeight / 2, getPaddingLeft() + imageWidth, height / 2 + imageHeight / 2);
            canvas.drawBitmap(image, null, imageF, textPaint);
        }
        // The gradient style must be cleared before the text, or the text would be drawn with the
        // shader and stroke style.
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setShader(null);
        textPaint.setColor(contentColor);
        textPaint.setTextSize(contentSize);
        textPaint.setFakeBoldText(false);
        if (contentGravity == 0) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
            // Centres the text box vertically. For example, height 100, top -20 and bottom 5 give
            // (100-5-20)/2 = 37, then 37+20 = 57.
            int baseLine = (height - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
            // The text starts after the padding, the icon and the margin, so it sits to the right
            // of the icon.
            canvas.drawText(text, contentMarginLeft + imageWidth + getPaddingLeft(), baseLine, textPaint);
        } else {
            textPaint.setTextAlign(Paint.Align.CENTER);
            // Centred mode uses the canvas size rather than the measured fields. Since ascent is
            // negative, the baseline moves below the middle by half the text height.
            int baseLine = (int) (canvas.getHeight() / 2 - (textPaint.descent() + textPaint.ascent()) / 2);
            canvas.drawText(text, canvas.getWidth() / 2, baseLine, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only EXACTLY takes the parent's width. AT_MOST and UNSPECIFIED both use the content
        // width uncapped, for example 24 icon + 80 text + 8 + 8 padding + 4 margin = 124.
        int modeW = MeasureSpec.getMode(widthMeasureSpec); //测量模式
        int sizeW = MeasureSpec.getSize(widthMeasureSpec);
        if (modeW == MeasureSpec.EXACTLY) {
            width = sizeW;
        } else {
            if (modeW == MeasureSpec.AT_MOST || modeW == MeasureSpec.UNSPECIFIED) {
                width = imageWidth + textBounds.width() + getPaddingLeft() + getPaddingRight() + contentMarginLeft;
            }
        }
        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        int sizeH = MeasureSpec.getSize(heightMeasureSpec);
        if (modeH == MeasureSpec.EXACTLY) {
            height = sizeH;
        } else {
            // Under AT_MOST the content height is capped at the parent's limit. Under UNSPECIFIED
            // the content height is used as is.
            int desiredHeight = getPaddingTop() + getPaddingBottom() + imageHeight + textBounds.height();
            if (modeH == MeasureSpec.AT_MOST) {
                height = Math.min(desiredHeight, sizeH);
            } else {
                height = desiredHeight;
            }
        }
        // The width and height are stored in fields because onDraw reads them rather than getWidth
        // and getHeight.
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every action keeps this view receiving the whole gesture.
        if (pressEnabled) {
            switch (event.getAction()) {
                // Saves the current colours before switching to the press colours; the outline is
                // removed while pressed.
                case MotionEvent.ACTION_DOWN:
                    if (pressEnabled) {
                        backupStrokeColor = strokeColor;
                        backupStartColor = startColor;
                        backupEndColor = endColor;
                        backupContentColor = contentColor;
                        strokeColor = 0;
                        startColor = pressStartColor;
                        endColor = pressEndColor;
                        contentColor = pressTextColor;
                        invalidate();
                    }
                    break;
                // Restores directly and removes any pending restore, so the colours are not
                // written twice.
                case MotionEvent.ACTION_UP:
                    performClick();
                    if (pressEnabled) {
                        handler.removeCallbacks(restoreRunnable);
                        strokeColor = backupStrokeColor;
                        startColor = backupStartColor;
                        endColor = backupEndColor;
                        contentColor = backupContentColor;
                        invalidate();
                    }
                    break;
                // Re-posting on each move pushes the restore to 300 ms after the latest move.
                case MotionEvent.ACTION_MOVE:
                    if (pressEnabled) {
                        handler.removeCallbacks(restoreRunnable);
                        handler.postDelayed(restoreRunnable, 300);
                    }
                    break;
            }
            return true;
        } else {
            // With press effects off, the standard view handling applies, so the click fires on
            // release.
            return super.onTouchEvent(event);
        }
    }

    /**
     * Only delegates; ACTION_UP calls it so click listeners fire in press mode.
     */
    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 设置背景颜色
     *
     * @param bgColor
     */
    public void setBgColor(int bgColor) {
        // Setting both ends to one colour gives a solid fill, and clearing the stroke makes onDraw
        // fill instead of outline.
        strokeColor = 0;
        startColor = bgColor;
        endColor = bgColor;
        invalidate();
    }

    /**
     * This setter and the three below it do not call invalidate, so their changes appear at the
     * next redraw.
     */
    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }

    public void setContentMarginLeft(int contentMarginLeft) {
        this.contentMarginLeft = contentMarginLeft;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    /**
     * Setting all three to one colour draws a solid outline; passing 0 switches back to a
     * transparent fill.
     */
    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        this.startColor = strokeColor;
        this.endColor = strokeColor;
        invalidate();
    }

    public void setText(String text) {
        // Null or empty text is ignored, so this cannot clear the text. New text re-measures its
        // bounds and requests layout, because the content width depends on them.
        if (!TextUtils.isEmpty(text)) {
            this.text = text;
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            requestLayout();
            invalidate();
        }
    }
}
