package com.mibelix.baseutils.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/**
 * Glide transformation that center-crops the source to the target aspect ratio and paints it into
 * a bitmap with rounded corners. transform picks the crop size, scales the corner radius into crop
 * pixels and takes an output bitmap from Glide's pool or creates one. It then draws through a
 * bitmap shader offset to the crop. setCorners picks the corners that are repainted square
 * afterwards.
 */
public class RoundedCornersTransformation2 implements Transformation<Bitmap> {
    private BitmapPool bitmapPool;
    /**
     * Radius in output pixels, as the target will show it; transform scales a local copy and
     * leaves this value unchanged.
     */
    private float radius;

    /**
     * True means this corner is kept square; see setCorners.
     */
    private boolean drawTopLeft;
    private boolean drawTopRight;
    private boolean drawBottomLeft;
    private boolean drawBottomRight;

    public RoundedCornersTransformation2(Context context, float radius) {
        bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        /*获取原始的bitmap*/
        Bitmap source = resource.get();
        int width;
        int height;
        /*计算裁剪后的图片宽高*/
        if (outWidth > outHeight) {
            // Wide target: keep the full source width and derive the height from the ratio,
            // falling back to the full height if that is too tall. A 200x100 target on a 300x400
            // source gives a 300x150 crop.
            width = source.getWidth();
            height = (int) (((float) outHeight / outWidth) * source.getWidth());
            if (height > source.getHeight()) {
                height = source.getHeight();
                width = (int) (((float) outWidth / outHeight) * source.getHeight());
            }
        } else if (outWidth < outHeight) {
            // Tall target: the wide case with width and height swapped, falling back to the full
            // width when the derived width exceeds the source.
            height = source.getHeight();
            width = (int) (((float) outWidth / outHeight) * source.getHeight());
            if (width > source.getWidth()) {
                width = source.getWidth();
                height = (int) (((float) outHeight / outWidth) * source.getWidth());
            }
        } else {
            // Square target takes the largest centered square, e.g. 300x300 from a 300x400 source.
            width = Math.min(source.getWidth(), source.getHeight());
            height = width;
        }
        // Converts the radius from output pixels to crop pixels. For example, 10 becomes 20 for a
        // 200px-high crop shown at 100px. The field keeps the given radius for the next load.
        float radius = this.radius * height / outHeight;
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        /*通过BitmapPool获取相对应的bitmap对象，减少重复创建bitmap*/
        Bitmap result = bitmapPool.get(width, height, config);
        if (result == null) {
            /*如果获取不到则那么就进行创建*/
            result = Bitmap.createBitmap(width, height, config);
        }
        /*新建Canvas*/
        Canvas canvas = new Canvas(result);
        /*用于绘制圆角矩形*/
        Paint paint = new Paint();
        /*新建一个BitmapShader*/
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        /*设置将原始bitmap居中裁剪*/
        int left = (source.getWidth() - width) / 2;
        // For the 300x150 crop of a 400-high source, top is (400 - 150) / 2 = 125, so the shader
        // shifts the source up 125 pixels.
        int top = (source.getHeight() - height) / 2;
        // Translating by minus the offsets maps crop pixel (0, 0) to source pixel (left, top);
        // with both offsets 0 the default shader mapping already lines up.
        if (left != 0 || top != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-left, -top);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        /*需要消除锯齿*/
        paint.setAntiAlias(true);
        /*绘制圆角矩形*/
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // Each flagged corner is overpainted with a radius-sized square through the same shader,
        // which restores the image pixels the rounded rectangle left out, so that corner looks
        // square.
        if (drawTopLeft) {
            canvas.drawRect(0f, 0f, radius, radius, paint);
        }
        if (drawTopRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0f, canvas.getWidth(), radius, paint);
        }
        if (drawBottomLeft) {
            canvas.drawRect(0f, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (drawBottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }
        /*通过BitmapResource.obtain获取到BitmapResource*/
        return BitmapResource.obtain(result, bitmapPool);

    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    /**
     * 设置保持直角（不做圆角）的角
     *
     * @param drawTopLeft     左上角
     * @param drawTopRight    右上角
     * @param drawBottomLeft  左下角
     * @param drawBottomRight 右下角
     */
    public void setCorners(boolean drawTopLeft, boolean drawTopRight, boolean drawBottomLeft, boolean drawBottomRight) {
        this.drawTopLeft = drawTopLeft;
        this.drawTopRight = drawTopRight;
        this.drawBottomLeft = drawBottomLeft;
        this.drawBottomRight = drawBottomRight;
    }
}
