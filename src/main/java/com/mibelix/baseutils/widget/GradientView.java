/*
 * View that draws a left-to-right gradient background, an optional bitmap icon at the left
 * padding, and one line of text. The background is either a path with its own curve per corner or
 * a round rect with a single radius. The constructor reads all attributes, and the setters change
 * the same fields that onDraw reads each time. When not sized exactly, onMeasure sizes the view
 * from the icon size plus the measured text bounds. With isShowPress set, a touch down swaps in
 * the press colors after saving the current ones into the saved fields. A release, or restoreTask
 * posted 300 ms after a move, copies them back.
 */
package com.mibelix.baseutils.widget;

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

import com.mibelix.baseutils.R;
import com.mibelix.baseutils.utils.BitmapUtils;

/**
 * 渐变色背景控件 各种属性均可设置
 */
public class GradientView extends View {

    /**
     * One Paint is reused and changed by each draw, so onDraw resets style and shader before
     * drawing text.
     */
    Paint paint;
    int startColor;
    int endColor;
    /**
     * 0 means no outline: onDraw sets stroke style and width only when this is nonzero.
     */
    int strokeColor;
    int centerColor;
    int strokeWidth;
    int viewWidth;
    int viewHeight;

    boolean showPress = false;
    int pressStartColor;
    int pressEndColor;
    int pressTextColor;

    //圆角设置
    int cornerRadius;
    int leftTopRadius;
    int rightTopRadius;
    int rightBottomRadius;
    int leftBottomRadius;
    //内容icon大小
    int radius;
    int imageHeight;
    Bitmap image;
    /**
     * Filled by getTextBounds whenever text is set, and read by onMeasure for the content size.
     */
    Rect textBounds;
    //内容
    String text;
    int contentSize;
    int contentColor;
    int contentMarginLeft;
    int contentGravity; // 0 :text align left   1:text align center

    /**
     * Created without a Looper argument, so it posts to the thread that built the view.
     */
    Handler handler = new Handler();

    //上述属性保存
    int savedStrokeColor;
    int savedStartColor;
    int savedEndColor;
    int savedContentColor;
    Rect drawBounds;

    /**
     * Posted by ACTION_MOVE to put the saved colors back 300 ms after the latest move.
     */
    Runnable restoreTask = new Runnable() {
        @Override
        public void run() {
            strokeColor = savedStrokeColor;
            startColor = savedStartColor;
            endColor = savedEndColor;
            contentColor = savedContentColor;
            invalidate();
        }
    };

    Context viewContext;

    public GradientView(Context context) {
        this(context, null);
    }

    /**
     * Neither remeasures nor redraws, so the new icon and sizes appear at the next layout or draw.
     */
    public void setImage(int resId, int w, int h) {
        image = BitmapFactory.decodeResource(viewContext.getResources(), resId);
        this.radius = w;
        this.imageHeight = h;
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);

        // Built on each draw from the current width and colors. It runs horizontally at mid
        // height, and CLAMP extends the end colors past the edges.
        Shader mShader = new LinearGradient(0, viewHeight / 2, viewWidth, viewHeight / 2, startColor, endColor, Shader.TileMode.CLAMP);
        paint.setShader(mShader);

        if (strokeColor != 0x0) {
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(strokeColor); //设置画笔颜色
            paint.setStrokeWidth(BitmapUtils.dp2px(viewContext, strokeWidth));//设置画笔宽度
        }

        // Any nonzero corner radius selects the path. Each quadTo uses the corner point as its
        // control point to curve between the two straight edges. The clip then limits the later
        // icon and text to this shape.
        if (leftBottomRadius != 0 || leftTopRadius != 0 || rightBottomRadius != 0 || rightTopRadius != 0) {//各个角的半径设置
            Path mPath = new Path();
            mPath.moveTo(leftTopRadius, 0);//左上角
            mPath.lineTo(viewWidth - rightTopRadius, 0);//顶部横线
            mPath.quadTo(viewWidth, 0, viewWidth, rightTopRadius);//右上角
            mPath.lineTo(viewWidth, viewHeight - rightBottomRadius);//右边竖线
            mPath.quadTo(viewWidth, viewHeight, viewWidth - rightBottomRadius, viewHeight);//右下角
            mPath.lineTo(leftBottomRadius, viewHeight);//底部横线
            mPath.quadTo(0, viewHeight, 0, viewHeight - leftBottomRadius);//左下角
            mPath.lineTo(0, leftTopRadius);//左边竖线
            mPath.quadTo(0, 0, leftTopRadius, 0);//左上角
            canvas.clipPath(mPath);//切割成圆角
            canvas.drawPath(mPath, paint);
        } else { //全圆角
            // Inset 2.5 px on every side, so an outline centered on the edge stays inside the
            // view.
            RectF rectBG = new RectF(2.5f, 2.5f, viewWidth - 2.5f, viewHeight - 2.5f);
            canvas.drawRoundRect(rectBG, cornerRadius, cornerRadius, paint);
        }


        if (image != null) {//添加icon
            RectF rectF = new RectF();
            // Vertically centered on the view. For example, a height of 100 with imageHeight 40
            // gives top 30 and bottom 70.
            rectF.set(getPaddingLeft(), viewHeight / 2 - imageHeight / 2, getPaddingLeft() + radius, viewHeight / 2 + imageHeight / 2);
            canvas.drawBitmap(image, null, rectF, paint);
        }

        // Resets the paint for text, which also leaves FILL style in place for the next draw.
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);
        paint.setColor(contentColor);
        paint.setTextSize(contentSize);
        paint.setFakeBoldText(false);
        if (contentGravity == 0) {
            paint.setTextAlign(Paint.Align.LEFT); //设置字体对齐方式
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            // Centers the font's top-to-bottom box vertically. For example, top -30, bottom 8 and
            // height 100 give (100-8-30)/2+30 = 61.
            int baseline = (viewHeight - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
            canvas.drawText(text, contentMarginLeft + radius + getPaddingLeft(), baseline, paint);
        } else {
            paint.setTextAlign(Paint.Align.CENTER);
            // Centered text uses the canvas size. For example, height 100, ascent -28 and descent
            // 7 give 50+10.5, truncated to 60.
            int y = (int) (canvas.getHeight() / 2 - (paint.descent() + paint.ascent()) / 2);
            canvas.drawText(text, canvas.getWidth() / 2, y, paint);
        }

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            viewWidth = widthSize;
        } else {
            // Content width is the icon width plus the text width. The padding and
            // contentMarginLeft are added after, so radius 20, text 80, padding 10+10 and margin 5
            // give 125. Unlike the height, an AT_MOST width is not limited to the offered size.
            int w = 0;
            w += radius;
            w += textBounds.width();
            // AT_MOST and UNSPECIFIED both take the content width.
            if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
                viewWidth = w + getPaddingLeft() + getPaddingRight() + contentMarginLeft;
            }
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            viewHeight = heightSize;
        } else {
            // Sums padding, icon height and text height. For example, 0+40+20 = 60, which AT_MOST
            // 50 cuts to 50.
            int h = getPaddingTop() + getPaddingBottom();
            h += imageHeight;
            h += textBounds.height();
            if (heightMode == MeasureSpec.AT_MOST) {
                viewHeight = Math.min(h, heightSize);
            } else {
                viewHeight = h;
            }
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In press mode every event is consumed and super is not called, so the click comes from
        // the performClick call on ACTION_UP.
        if (showPress) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (showPress) {
                        savedStrokeColor = strokeColor;
                        savedStartColor = startColor;
                        savedEndColor = endColor;
                        savedContentColor = contentColor;

                        // The outline is hidden while pressed. The real stroke color waits in
                        // savedStrokeColor.
                        strokeColor = 0x0;
                        startColor = pressStartColor;
                        endColor = pressEndColor;
                        contentColor = pressTextColor;
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    performClick();//call onclick
                    if (showPress) {
                        // Drops any pending restore, since the colors are restored right here.
                        handler.removeCallbacks(restoreTask);
                        strokeColor = savedStrokeColor;
                        startColor = savedStartColor;
                        endColor = savedEndColor;
                        contentColor = savedContentColor;
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (showPress) {
                        // Each move reschedules the restore. Holding still for 300 ms after moving
                        // brings the normal colors back while the finger is still down.
                        handler.removeCallbacks(restoreTask);
                        handler.postDelayed(restoreTask, 300);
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

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Equal start and end colors give a solid fill, and the outline is turned off.
     */
    public void setBgColor(int color) {
        strokeColor = 0x0;
        startColor = color;
        endColor = color;
        invalidate();
    }

    public void setContentColor(int contentColor) {
        // Like the two color setters and the margin setter below, this does not redraw; the value
        // shows at the next draw.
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
     * Sets the outline and both gradient colors to one color and redraws.
     */
    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        this.startColor = strokeColor;
        this.endColor = strokeColor;
        invalidate();
    }

    /**
     * Null or empty text is ignored and the previous text stays. Otherwise the bounds are measured
     * with the paint's current text size, and the view is remeasured and redrawn.
     */
    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.text = text;
            paint.getTextBounds(this.text, 0, this.text.length(), textBounds);
            requestLayout();
            invalidate();
        }
    }

    public GradientView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.viewContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.gradientView);
        if (typedArray != null) {
            strokeColor = typedArray.getColor(R.styleable.gradientView_strokeColor, 0x0);
            // strokeSize is a plain int in dp (default 1), converted to pixels in onDraw.
            strokeWidth = typedArray.getInteger(R.styleable.gradientView_strokeSize, 1);
            startColor = typedArray.getColor(R.styleable.gradientView_startColor, 0x0);
            centerColor = typedArray.getColor(R.styleable.gradientView_centerColor, 0x0);
            endColor = typedArray.getColor(R.styleable.gradientView_endColor, 0x0);

            showPress = typedArray.getBoolean(R.styleable.gradientView_isShowPress, false);
            pressTextColor = typedArray.getColor(R.styleable.gradientView_pressTextColor, 0x0);
            pressStartColor = typedArray.getColor(R.styleable.gradientView_pressStartColor, 0x0);
            pressEndColor = typedArray.getColor(R.styleable.gradientView_pressEndColor, 0x0);

            contentGravity = typedArray.getInteger(R.styleable.gradientView_content_gravity, 0); //default 0 means left

            // Without an image attribute, the resource id is 0. If no bitmap results, image stays
            // null and the check after recycle zeroes the icon size.
            image = BitmapFactory.decodeResource(this.getResources(), typedArray.getResourceId(R.styleable.gradientView_image, 0));
            radius = typedArray.getDimensionPixelSize(R.styleable.gradientView_imageWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
            imageHeight = typedArray.getDimensionPixelSize(R.styleable.gradientView_imageHeight, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));

            text = typedArray.getString(R.styleable.gradientView_contents);
            // The corner radius defaults to 5 dp and each single corner to 0 dp. Only one nonzero
            // single corner is needed to switch onDraw to the path shape.
            cornerRadius = typedArray.getDimensionPixelSize(R.styleable.gradientView_radius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
            leftTopRadius = typedArray.getDimensionPixelSize(R.styleable.gradientView_left_top_radius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
            rightTopRadius = typedArray.getDimensionPixelSize(R.styleable.gradientView_right_top_radius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
            rightBottomRadius = typedArray.getDimensionPixelSize(R.styleable.gradientView_right_bottom_radius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
            leftBottomRadius = typedArray.getDimensionPixelSize(R.styleable.gradientView_left_bottom_radius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));

            // Text size defaults to 16 sp. The color defaults to 0, which is fully transparent.
            contentSize = typedArray.getDimensionPixelSize(R.styleable.gradientView_contentSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
            contentMarginLeft = typedArray.getDimensionPixelSize(R.styleable.gradientView_contentMarginLeft, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
            contentColor = typedArray.getColor(R.styleable.gradientView_contentColor, 0x0);


            typedArray.recycle();
        }

        // Without an icon its size is zeroed, so measuring and the text offset ignore it.
        if (image == null) {
            radius = 0;
            imageHeight = 0;
        }

        paint = new Paint();
        textBounds = new Rect();
        // The text size is set before measuring, so textBounds matches the size onDraw uses.
        paint.setTextSize(contentSize);
        // Without a contents attribute the text starts out empty.
        if (this.text == null) {
            this.text = "";
        }
        paint.getTextBounds(this.text, 0, this.text.length(), textBounds);

    }


}
