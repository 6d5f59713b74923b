/*
 * Converts dp to pixels and redraws bitmaps into new ARGB_8888 bitmaps clipped to a circle or a
 * rounded rectangle; both shape methods fill their shape with a paint built by shaderPaint, and
 * the source bitmap is only read, never drawn into.
 */
package com.mibelix.baseutils.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Bitmap shapes and dp conversion.
 */
public class BitmapUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5, which becomes 28 px rather than 27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The centre square of the bitmap cut to a circle; outside the circle is transparent.
     */
    public static Bitmap toCircleBitmap(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The offsets pick the centred square: for a 300x200 source, size is 200 and the shader is
        // shifted by (50, 0), so source columns 50 to 249 fill the circle.
        Paint paint = shaderPaint(source, (source.getWidth() - size) / 2f, (source.getHeight() - size) / 2f);
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        return result;
    }

    /**
     * The bitmap with its corners rounded by radius pixels.
     */
    public static Bitmap toRoundBitmap(float radius, Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = shaderPaint(source, 0, 0);
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    /**
     * A paint that fills with the source, shifted so the point (left, top) lands at the origin.
     */
    private static Paint shaderPaint(Bitmap source, float left, float top) {
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // With no offset the shader keeps its identity matrix, because the source's top-left pixel
        // already lands at the origin.
        if (left != 0 || top != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-left, -top);
            shader.setLocalMatrix(matrix);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        return paint;
    }
}
