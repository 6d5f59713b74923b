/* Stand-in for the SmartCropper library (me.pqpo.smartcropperlib, not served here): only the members this app calls. */
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows the picture to crop with a four-corner outline over it. Dragging near a corner moves it;
 * crop() cuts the outlined quadrilateral out of the picture and straightens it into a rectangle.
 */
public class CropImageView extends ImageView {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path outline = new Path();
    private final float touchRadius;
    private Bitmap bitmap;
    private Point[] cropPoints;
    private int dragIndex = -1;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        linePaint.setColor(Color.parseColor("#00FFFF"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        pointPaint.setColor(Color.WHITE);
        pointPaint.setStyle(Paint.Style.FILL);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** Sets the picture to crop; the corners are kept, so set them for this picture. */
    public void setImageToCrop(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
    }

    /** Sets the four corners in picture pixels: left-top, right-top, right-bottom, left-bottom. */
    public void setCropPoints(Point[] cropPoints) {
        if (cropPoints != null && cropPoints.length == 4) {
            this.cropPoints = new Point[4];
            for (int i = 0; i < 4; i++) {
                this.cropPoints[i] = new Point(cropPoints[i]);
            }
        } else {
            this.cropPoints = null;
        }
        invalidate();
    }

    /**
     * The outlined part of the picture as a new upright bitmap; the whole picture when no corners
     * are set, null when there is no picture.
     */
    public Bitmap crop() {
        if (bitmap == null) {
            return null;
        }
        if (cropPoints == null) {
            return bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        Point lt = cropPoints[0];
        Point rt = cropPoints[1];
        Point rb = cropPoints[2];
        Point lb = cropPoints[3];
        int width = (int) Math.max(distance(lt, rt), distance(lb, rb));
        int height = (int) Math.max(distance(lt, lb), distance(rt, rb));
        if (width <= 0 || height <= 0) {
            return null;
        }
        float[] src = {lt.x, lt.y, rt.x, rt.y, rb.x, rb.y, lb.x, lb.y};
        float[] dst = {0, 0, width, 0, width, height, 0, height};
        Matrix matrix = new Matrix();
        if (!matrix.setPolyToPoly(src, 0, dst, 0, 4)) {
            return cropBounds();
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /** Fallback when no perspective transform fits the corners: their bounding box. */
    private Bitmap cropBounds() {
        int left = bitmap.getWidth();
        int top = bitmap.getHeight();
        int right = 0;
        int bottom = 0;
        for (Point point : cropPoints) {
            left = Math.min(left, point.x);
            top = Math.min(top, point.y);
            right = Math.max(right, point.x);
            bottom = Math.max(bottom, point.y);
        }
        left = Math.max(0, left);
        top = Math.max(0, top);
        right = Math.min(bitmap.getWidth(), right);
        bottom = Math.min(bitmap.getHeight(), bottom);
        if (right <= left || bottom <= top) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    private static double distance(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }

    /** Maps picture pixels to view coordinates (or back when inverted). */
    private Matrix viewMatrix() {
        Matrix matrix = new Matrix(getImageMatrix());
        matrix.postTranslate(getPaddingLeft(), getPaddingTop());
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || cropPoints == null) {
            return;
        }
        float[] points = new float[8];
        for (int i = 0; i < 4; i++) {
            points[i * 2] = cropPoints[i].x;
            points[i * 2 + 1] = cropPoints[i].y;
        }
        viewMatrix().mapPoints(points);
        outline.reset();
        outline.moveTo(points[0], points[1]);
        for (int i = 1; i < 4; i++) {
            outline.lineTo(points[i * 2], points[i * 2 + 1]);
        }
        outline.close();
        canvas.drawPath(outline, linePaint);
        for (int i = 0; i < 4; i++) {
            canvas.drawCircle(points[i * 2], points[i * 2 + 1], touchRadius / 3, pointPaint);
            canvas.drawCircle(points[i * 2], points[i * 2 + 1], touchRadius / 3, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || cropPoints == null) {
            return super.onTouchEvent(event);
        }
        Matrix toBitmap = new Matrix();
        if (!viewMatrix().invert(toBitmap)) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragIndex = nearestPoint(event.getX(), event.getY());
                return dragIndex >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragIndex >= 0) {
                    float[] point = {event.getX(), event.getY()};
                    toBitmap.mapPoints(point);
                    int x = (int) Math.max(0, Math.min(bitmap.getWidth() - 1, point[0]));
                    int y = (int) Math.max(0, Math.min(bitmap.getHeight() - 1, point[1]));
                    cropPoints[dragIndex].set(x, y);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragIndex = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int nearestPoint(float x, float y) {
        Matrix matrix = viewMatrix();
        int nearest = -1;
        double best = touchRadius;
        for (int i = 0; i < 4; i++) {
            float[] point = {cropPoints[i].x, cropPoints[i].y};
            matrix.mapPoints(point);
            double d = Math.hypot(point[0] - x, point[1] - y);
            if (d <= best) {
                best = d;
                nearest = i;
            }
        }
        return nearest;
    }
}
