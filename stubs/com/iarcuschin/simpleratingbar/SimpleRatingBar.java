/* Stand-in for the SimpleRatingBar library (com.iarcuschin.simpleratingbar, not served here): only the members this app calls. */
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars drawn as outlines and filled up to the current rating. Touching or dragging across
 * the bar sets a whole-star rating and reports it to the listener.
 */
public class SimpleRatingBar extends View {
    private static final int STARS = 5;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final float starSize;
    private final float starSpacing;
    private float rating;
    private OnRatingBarChangeListener listener;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Star size, spacing, count and colour are fixed in this stub, and no XML attributes are
        // read, unlike SimpleRatingBar, which takes them from its srb_ attributes.
        float density = getResources().getDisplayMetrics().density;
        starSize = 32 * density;
        starSpacing = 6 * density;
        fillPaint.setColor(Color.parseColor("#FFC107"));
        fillPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(Color.parseColor("#FFC107"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1.5f * density);
        borderPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (STARS * starSize + (STARS - 1) * starSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getPaddingTop();
        for (int i = 0; i < STARS; i++) {
            float left = getPaddingLeft() + i * (starSize + starSpacing);
            buildStar(left, top);
            if (rating >= i + 1) {
                canvas.drawPath(starPath, fillPaint);
            }
            canvas.drawPath(starPath, borderPaint);
        }
    }

    private void buildStar(float left, float top) {
        starPath.reset();
        float cx = left + starSize / 2;
        float cy = top + starSize / 2;
        float outer = starSize / 2 - borderPaint.getStrokeWidth();
        float inner = outer * 0.4f;
        for (int point = 0; point < 10; point++) {
            double angle = Math.PI / 5 * point - Math.PI / 2;
            float radius = point % 2 == 0 ? outer : inner;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (point == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float x = event.getX() - getPaddingLeft();
                int stars = (int) Math.ceil(x / (starSize + starSpacing));
                float newRating = Math.max(1, Math.min(STARS, stars));
                if (newRating != rating) {
                    rating = newRating;
                    invalidate();
                    if (listener != null) {
                        listener.onRatingChanged(this, rating, true);
                    }
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }
}
