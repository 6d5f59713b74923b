/*
 * The view sizes itself from the radius, the bar width and its padding. It recomputes the circle
 * bounds whenever its size or the bar width changes. Each onDraw turns the arc by the real time
 * elapsed since the previous frame, then sets the arc length for the current point of the
 * grow/shrink cycle. It requests the next frame only while the view is shown. lastFrameTime goes
 * back to 0 whenever animation pauses or the view becomes visible, so the first frame afterwards
 * adds no jump.
 */
package com.mibelix.input.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.mibelix.input.R;

/**
 * A loading spinner: an arc that turns round a faint rim and keeps growing and shrinking while it
 * turns. Looks are set with the matProg_* attributes (ProgressWheel styleable).
 */
public class ProgressWheel extends View {

    /**
     * The arc length eases between these two limits, in degrees, once every barSpinCycleTime.
     */
    private static final float MIN_SWEEP = 16f;
    private static final float MAX_SWEEP = 270f;

    private int circleRadius;
    private int barWidth;
    private int rimWidth;
    private int barColor = 0xAA000000;
    /**
     * The default rim is fully transparent, so only the bar shows unless matProg_rimColor is set.
     */
    private int rimColor = 0x00FFFFFF;
    private boolean fillRadius;
    /** Degrees turned per second. */
    private float spinSpeed = 230f;
    /** Milliseconds the arc takes to grow from its shortest to its longest (and back). */
    private int barSpinCycleTime = 460;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();

    /**
     * Rotation of the arc in degrees, kept below 360 by the modulo in onDraw.
     */
    private float angle;
    /**
     * Milliseconds spent so far in the current grow or shrink phase.
     */
    private long cycleTime;
    private boolean growing = true;
    /**
     * Uptime of the previous frame; 0 means the next frame is treated as the first and turns
     * nothing.
     */
    private long lastFrameTime;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The dp defaults are converted to pixels first, so they still apply when the XML leaves
        // an attribute out.
        circleRadius = dp(28);
        barWidth = dp(4);
        rimWidth = dp(4);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);
        circleRadius = array.getDimensionPixelSize(R.styleable.ProgressWheel_matProg_circleRadius, circleRadius);
        fillRadius = array.getBoolean(R.styleable.ProgressWheel_matProg_fillRadius, fillRadius);
        barWidth = array.getDimensionPixelSize(R.styleable.ProgressWheel_matProg_barWidth, barWidth);
        rimWidth = array.getDimensionPixelSize(R.styleable.ProgressWheel_matProg_rimWidth, rimWidth);
        spinSpeed = array.getFloat(R.styleable.ProgressWheel_matProg_spinSpeed, spinSpeed);
        barSpinCycleTime = array.getInt(R.styleable.ProgressWheel_matProg_barSpinCycleTime, barSpinCycleTime);
        barColor = array.getColor(R.styleable.ProgressWheel_matProg_barColor, barColor);
        rimColor = array.getColor(R.styleable.ProgressWheel_matProg_rimColor, rimColor);
        // A TypedArray must be recycled once it has been read.
        array.recycle();
        // The paints take their widths and colors from the fields, so this must run after the
        // attributes are read.
        setupPaints();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void setupPaints() {
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(barColor);
        barPaint.setStrokeWidth(barWidth);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setColor(rimColor);
        rimPaint.setStrokeWidth(rimWidth);
    }

    /**
     * Width of the turning arc in pixels.
     */
    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
        setupPaints();
        // The bounds depend on barWidth, so they are recomputed at once. Before layout the size is
        // 0, and onSizeChanged sets the real bounds later.
        updateBounds(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted size is the diameter plus one bar width (half a stroke on each side) plus
        // padding, and resolveSize then applies the parent's spec. For example, radius 28dp and
        // bar 4dp at density 2 give 112 + 8 = 120 px before padding.
        int width = resolveSize(circleRadius * 2 + barWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(circleRadius * 2 + barWidth + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds(w, h);
    }

    /**
     * Centres the circle in the view; with fillRadius it takes the whole free space.
     */
    private void updateBounds(int width, int height) {
        int freeWidth = width - getPaddingLeft() - getPaddingRight();
        int freeHeight = height - getPaddingTop() - getPaddingBottom();
        // The stroke is centred on the bounds, so subtracting barWidth keeps it inside the view.
        // Without fillRadius the circle is also capped at circleRadius * 2. For example, 200 x 150
        // px of free space with bar 8 and radius 56 gives min(142, 112) = 112.
        float diameter = fillRadius
                ? Math.min(freeWidth, freeHeight) - barWidth
                : Math.min(Math.min(freeWidth, freeHeight) - barWidth, circleRadius * 2);
        // Leftover space is split evenly, which centres the circle: (200 - 112) / 2 = 44 px past
        // the left padding.
        float left = getPaddingLeft() + (freeWidth - diameter) / 2f;
        float top = getPaddingTop() + (freeHeight - diameter) / 2f;
        circleBounds.set(left, top, left + diameter, top + diameter);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A start of 360 and a sweep of 360 draw the whole rim circle.
        canvas.drawArc(circleBounds, 360, 360, false, rimPaint);

        long now = SystemClock.uptimeMillis();
        // After a reset the first frame moves nothing, instead of jumping by all the time that
        // passed while the view was hidden.
        long delta = lastFrameTime == 0 ? 0 : now - lastFrameTime;
        lastFrameTime = now;

        // Rotation is based on time, so its speed does not depend on the frame rate: at 230
        // degrees per second, a 16 ms frame turns about 3.7 degrees.
        angle = (angle + delta * spinSpeed / 1000f) % 360f;
        cycleTime += delta;
        // At the end of each phase the direction flips, and any overshoot past the cycle time is
        // dropped. When a shrink ends, angle moves forward by the 254 degrees the tail had
        // covered. That makes the new growing arc start where the shrunken stub was, not where the
        // shrink began.
        if (cycleTime >= barSpinCycleTime) {
            cycleTime = 0;
            if (!growing) {
                angle = (angle + MAX_SWEEP - MIN_SWEEP) % 360f;
            }
            growing = !growing;
        }
        // A cycle time of 0 would divide by zero, so fraction is then taken as 1 and each frame
        // shows the end length of a phase.
        float fraction = barSpinCycleTime == 0 ? 1f : (float) cycleTime / barSpinCycleTime;
        // Cosine ease-in-out: it gives 0 at fraction 0, 0.5 at 0.5 and 1 at 1, and moves slowly at
        // both ends. For example, fraction 0.25 gives cos(1.25π) / 2 + 0.5 ≈ 0.146.
        float eased = (float) (Math.cos((fraction + 1) * Math.PI) / 2f + 0.5f);
        float range = MAX_SWEEP - MIN_SWEEP;
        // For example, eased 0.146 while growing gives 16 + 0.146 × 254 ≈ 53 degrees; while
        // shrinking the same value gives 270 - 37 ≈ 233.
        float sweep = growing ? MIN_SWEEP + eased * range : MAX_SWEEP - eased * range;
        // While shrinking, the head stays at angle + MAX_SWEEP and the tail catches up, so start
        // moves forward as sweep falls.
        float start = growing ? angle : angle + (MAX_SWEEP - sweep);

        // Subtracting 90 puts angle 0 at the top, because drawArc measures from the 3 o'clock
        // position.
        canvas.drawArc(circleBounds, start - 90, sweep, false, barPaint);

        // Animation continues only while the view and all its ancestors are visible. Otherwise no
        // further frame is requested, and the clock is reset so no jump builds up.
        if (isShown()) {
            postInvalidateOnAnimation();
        } else {
            lastFrameTime = 0;
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Restarts the frame loop that onDraw stopped when the view was hidden, starting from a
        // fresh clock.
        if (visibility == VISIBLE) {
            lastFrameTime = 0;
            invalidate();
        }
    }
}
