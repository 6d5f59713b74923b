/*
 * Static helpers that add polygon, rounded-rect or circle contours to a caller's Path, and that
 * rasterize a Path into a new bitmap.
 */
package com.mibelix.baseutils.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;

public class ClipPathHelper {
    private static final String TAG = "ClipHelper";

    /**
     * Takes degrees: sinDeg(30) converts 30 to PI/6 and returns 0.5.
     */
    static float sinDeg(int a) {
        return (float) Math.sin(Math.PI * a / 180);
    }

    static float cosDeg(int a) {
        return (float) Math.cos(Math.PI * a / 180);
    }

    public static void addPolygon(Path outPath, RectF area, int edgeNum, float rotateAngle) {
        Log.i(TAG, "setPolygon: rotateAngle=" + rotateAngle);
        // The radius comes from the width alone, so the area's height does not affect the
        // polygon's size.
        float radius = (area.right - area.left) / 2;
        float centerX = (area.right + area.left) / 2;
        float centerY = (area.top + area.bottom) / 2;

        // Create points
        for (int i = 0; i < edgeNum; i++) {
            // Vertex i sits at 2*PI*i/edgeNum minus PI/2, so the first vertex is straight above
            // the center in screen coordinates. An edgeNum of 4 gives top, right, bottom, then
            // left.
            float angle = Double.valueOf((2.0f / edgeNum * i - 0.5) * Math.PI).floatValue();
            float x = Double.valueOf(radius * Math.cos(angle)).floatValue();
            x += centerX;
            float y = Double.valueOf(radius * Math.sin(angle)).floatValue();
            y += centerY;

            if (i == 0) {
                outPath.moveTo(x, y);
            } else {
                outPath.lineTo(x, y);
            }
        }

        // Rotate around the center
        Matrix matrix = new Matrix();
        // The rotation applies to all of outPath, so contours already in it before this call turn
        // as well.
        matrix.postRotate(rotateAngle, centerX, centerY);
        outPath.transform(matrix);
    }

    public static void addRoundRect(Path outPath, RectF area, float radius) {
        outPath.addRoundRect(area, radius, radius, Path.Direction.CW);
    }

    public static void addCircle(Path outPath, int width, int height) {
        // Draws a centered circle whose radius is the shorter half-side. For example, 200 by 100
        // gives center (100, 50) and radius 50.
        float x = width / 2f;
        float y = height / 2f;
        outPath.addCircle(x, y, Math.min(x, y), Path.Direction.CW);
    }

    public static void drawClipBorder(Canvas canvas, Path clipPath, float borderWith, int color, int ringColor) {
    }

    public static Bitmap createClipBitmap(Path path, Paint paint, int width, int height) {
        // ARGB_8888 leaves every pixel outside the drawn path fully transparent.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawPath(path, paint);
        return result;
    }
}
