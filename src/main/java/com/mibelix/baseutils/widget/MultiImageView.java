package com.mibelix.baseutils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.mibelix.baseutils.R;
import com.mibelix.baseutils.utils.ClipPathHelper;

/**
 * Draws the drawable through a BitmapShader, clipped to an oval, rounded rectangle or polygon that
 * sits in the largest centred square inside the padding. A fill and a border can be added. The
 * scale type is fixed to CENTER_CROP.
 */
public class MultiImageView extends AppCompatImageView {
    private static final String TAG = "MultiImageView";
    /**
     * 椭圆形
     */
    public static final int TYPE_OVAL = 0;
    /**
     * 圆角矩形
     */
    public static final int TYPE_ROUND_RECT = 1;
    /**
     * 多边形
     */
    public static final int TYPE_POLYGON = 2;

    private static final int DEFAULT_TYPE = TYPE_POLYGON;

    private static final int DEFAULT_BORDER_WIDTH = 0;
    private static final int DEFAULT_BORDER_COLOR = Color.BLACK;
    private static final boolean DEFAULT_BORDER_OVERLAY = false;
    private static final int DEFAULT_CORNER_RADIUS = 0;

    private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;

    /**
     * ARGB_8888 keeps the alpha channel, so transparent parts of a rasterised drawable stay
     * transparent.
     */
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    private final RectF imageRect = new RectF();
    private final RectF borderRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Paint fillPaint = new Paint();

    private Bitmap image;
    private BitmapShader shader;
    private int type;
    /**
     * 图片边框的宽度，单位为像素。
     */
    private int borderWidth = DEFAULT_BORDER_WIDTH;

    /**
     * 图片边框的颜色。
     */
    private int borderColor = DEFAULT_BORDER_COLOR;

    /**
     * 边框是否覆盖在图片之上。
     */
    private boolean borderOverlay = DEFAULT_BORDER_OVERLAY;

    /**
     * 图片内部的填充色。
     */
    private int fillColor = Color.TRANSPARENT;
    /**
     * 圆角半径，用于圆角矩形及多边形。
     */
    private int cornerRadius;

    /**
     * 绘制的多边形的边数
     */
    private int sides;
    /**
     * 绘制的多边形的旋转角度
     */
    private float rotateAngle;
    /**
     * 传入的多边形边数
     */
    private int initialSides;
    /**
     * Half the smaller side of imageRect. It sizes the fill circle and the oval clip.
     */
    private float imageRadius;
    private float borderRadius;

    private ColorFilter colorFilter;

    /**
     * Set when updateShader runs before init(), for example from a setter called while the
     * superclass constructor runs. init() then replays the update.
     */
    private boolean setupPending;
    private int bitmapWidth;
    private int bitmapHeight;
    private boolean disableCircularTransformation;
    private boolean initialized;

    Matrix tempMatrix = new Matrix();

    /**
     * No attributes are read here, so type stays 0 (TYPE_OVAL) and every other field keeps its
     * declared default.
     */
    public MultiImageView(Context context) {
        super(context);
        init();
    }

    /**
     * Rebuilds the paints, rects and shader matrix from the current bitmap, size, padding and
     * border. Every setter that changes geometry must come through here.
     */
    private void updateShader() {
        if (!initialized) {
            setupPending = true;
            return;
        }
        // No size has been assigned yet. onSizeChanged calls back here once the view is laid out.
        if (getWidth() == 0 && getHeight() == 0) {
            return;
        }
        // With no bitmap, onDraw returns early, so only a redraw is needed.
        if (image == null) {
            invalidate();
            return;
        }
        shader = new BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);
        bitmapHeight = image.getHeight();
        bitmapWidth = image.getWidth();
        borderRect.set(getSquareBounds());
        // Example: with a 100px square and a 4px border, this is min(48, 48) = 48.
        borderRadius = Math.min((borderRect.height() - borderWidth) / 2, (borderRect.width() - borderWidth) / 2);
        imageRect.set(borderRect);

        // When the border is not an overlay, the image area shrinks by borderWidth - 1 on each
        // side. For example, a 100px square with a 4px border gives a 94px image rect.
        if (!borderOverlay && borderWidth > 0) {
            imageRect.inset(borderWidth - 1.0f, borderWidth - 1.0f);
        }
        imageRadius = Math.min(imageRect.height() / 2f, imageRect.width() / 2f);
        updateColorFilter();
        updateMatrix();
        invalidate();
    }

    /**
     * Returns a new rect each call. It is the largest square that fits the padded area, centred in
     * it. Example: a 300x200 view with 10px padding has 280x180 available, so the side is 180,
     * left is 10 + 50 = 60 and top is 10.
     */
    private RectF getSquareBounds() {
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        int sideLength = Math.min(availableWidth, availableHeight);

        float left = getPaddingLeft() + (availableWidth - sideLength) / 2f;
        float top = getPaddingTop() + (availableHeight - sideLength) / 2f;
        return new RectF(left, top, left + sideLength, top + sideLength);
    }

    /**
     * 获取到 bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable) {
                // A ColorDrawable has no intrinsic size. A 2x2 bitmap is enough because the shader
                // clamps and the matrix scales it up to fill imageRect.
                bitmap = Bitmap.createBitmap(2, 2, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void updateColorFilter() {
        if (imagePaint != null) {
            imagePaint.setColorFilter(colorFilter);
        }
    }

    /**
     * Goes to super.setScaleType because this class's setScaleType never forwards, not even for
     * CENTER_CROP.
     */
    private void init() {
        super.setScaleType(DEFAULT_SCALE_TYPE);
        initialized = true;

        // Replays an update requested before initialization. updateShader still returns early
        // while the view has no size, so onSizeChanged does the real setup.
        if (setupPending) {
            updateShader();
            setupPending = false;
        }
    }

    @NonNull
    private Path createClipPath(Canvas canvas, int type, int measuredWidth, int measuredHeight, float originrad, int sides, int cornerRadius) {
        Path clipPath = new Path();
        switch (type) {
            case TYPE_OVAL: {
                clipPath.addCircle(imageRect.centerX(), imageRect.centerY(), originrad, Path.Direction.CW);
                break;
            }
            case TYPE_ROUND_RECT: {
                ClipPathHelper.addRoundRect(clipPath, getSquareBounds(), cornerRadius);
                break;
            }
            case TYPE_POLYGON: {
                ClipPathHelper.addPolygon(clipPath, getSquareBounds(), sides, rotateAngle);
                break;
            }
        }
        clipPath.close();
        return clipPath;
    }

    /**
     * Centre-crop mapping of the bitmap into imageRect. It expects bitmapWidth, bitmapHeight and
     * shader to be set, which updateShader does before calling it.
     */
    private void updateMatrix() {
        float width;
        float height;
        float dx = 0;
        float dy = 0;

        shaderMatrix.set(null);

        // Compares aspect ratios by cross-multiplying. If the bitmap is wider than the rect, it is
        // fitted to the height and centred horizontally; otherwise it is fitted to the width.
        // Example: a 200x100 bitmap in a 100x100 rect gets scale 1.0 and dx = (100 - 200) * 0.5 =
        // -50.
        if (bitmapWidth * imageRect.height() > imageRect.width() * bitmapHeight) {
            // Both values hold the same uniform scale factor, so the aspect ratio is kept.
            width = imageRect.height() / bitmapHeight;
            height = imageRect.height() / bitmapHeight;
            dx = (imageRect.width() - bitmapWidth * width) * 0.5f;
        } else {
            width = imageRect.width() / bitmapWidth;
            height = imageRect.width() / bitmapWidth;
            dy = (imageRect.height() - bitmapHeight * height) * 0.5f;
        }

        shaderMatrix.setScale(width, height);
        // The (int) cast truncates toward zero, so a dx of -50 becomes (int)(-49.5) = -49.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + imageRect.left, (int) (dy + 0.5f) + imageRect.top);
        shader.setLocalMatrix(shaderMatrix);
    }

    /**
     * 重新加载图片
     */
    private void reloadBitmap() {
        if (disableCircularTransformation) {
            image = null;
        } else {
            image = drawableToBitmap(getDrawable());
        }
        updateShader();
    }

    /**
     * This method calculates the COS from the given degrees.
     */
    float cosDegrees(int degrees) {
        return (float) Math.cos(degrees * Math.PI / 180D);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    @Override
    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    /**
     * @return the color drawn behind the circle-shaped drawable.
     */
    @Deprecated
    public int getFillColor() {
        return fillColor;
    }

    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    /**
     * This method calculate the SIN from the given degrees.
     */
    float sinDegrees(int degrees) {
        return (float) Math.sin(degrees * Math.PI / 180D);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (disableCircularTransformation) {
            super.onDraw(canvas);
            return;
        }

        if (image == null) {
            return;
        }

        if (fillColor != Color.TRANSPARENT) {
            canvas.drawCircle(imageRect.centerX(), imageRect.centerY(), imageRadius, fillPaint);
        }


        // The path is rebuilt on every frame, so clip-shape changes need only an invalidate.
        Path clipPath = createClipPath(canvas, type, (int) imageRadius * 2, (int) imageRadius * 2, imageRadius, sides, cornerRadius);
        canvas.drawPath(clipPath, imagePaint);
        if (borderWidth > 0) {
            canvas.drawPath(clipPath, borderPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    public boolean isBorderOverlay() {
        return borderOverlay;
    }

    public boolean isDisableCircularTransformation() {
        return disableCircularTransformation;
    }

    /**
     * @param adjustViewBounds Whether to adjust the bounds of this view
     *                         to preserve the original aspect ratio of the drawable
     * @attr ref android.R.styleable#ImageView_adjustViewBounds
     */
    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    /**
     * Sets the color of the border drawn around the drawable. Calling this method results in the
     * border being drawn as long as the {@code borderWidth} is > 0.
     *
     * @param borderColor The color of the border.
     */
    public void setBorderColor(@ColorInt int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }
        this.borderColor = borderColor;
        // Only the paint colour changes, so a redraw is enough. Width and overlay change the
        // geometry and go through updateShader instead.
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    /**
     * This method sets the border color, you can handle the borderColor parameter as a color resource.
     */
    @Deprecated
    public void setBorderColorResource(@ColorRes int id) {
        setBorderColor(getContext().getResources().getColor(id));
    }

    /**
     * Set whether the border should be drawn above the drawable. When {@code false}, the image
     * area is inset to leave room for the border.
     *
     * @param borderOverlay true if the border should be drawn above the drawable
     */
    public void setBorderOverlay(boolean borderOverlay) {
        if (borderOverlay == this.borderOverlay) {
            return;
        }
        this.borderOverlay = borderOverlay;
        updateShader();
    }

    /**
     * Set the width in pixels of the painted border around the drawable.
     *
     * @param borderWidth The width of the border in pixels.
     */
    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }
        this.borderWidth = borderWidth;
        updateShader();
    }

    /**
     * Applies a color filter on the paint object for the drawable.
     *
     * @param cf the color filter
     */
    @Override
    public void setColorFilter(ColorFilter cf) {
        if (cf == colorFilter) {
            return;
        }
        colorFilter = cf;
        // If this runs from the superclass constructor, field initializers have not run yet and
        // imagePaint is still null.
        updateColorFilter();
        invalidate();
    }

    /**
     * Allows the user to disable the circular transformation of the image.
     *
     * @param disableCircularTransformation set to true to disable, false to enable.
     */
    public void setDisableCircularTransformation(boolean disableCircularTransformation) {
        if (this.disableCircularTransformation == disableCircularTransformation) {
            return;
        }
        this.disableCircularTransformation = disableCircularTransformation;
        // The bitmap is dropped while the transformation is disabled, so toggling must reload it
        // from the drawable.
        reloadBitmap();
    }

    /**
     * Set the color to be painted below the transparent pixels of the drawable.
     * This's good for {@link Bitmap.Config#ARGB_8888} images that has transparent or semi
     * transparent pixels that would reveal the views background.
     *
     * @param fillColor The color in ARGB-format.
     */
    @Deprecated
    public void setFillColor(@ColorInt int fillColor) {
        if (fillColor == this.fillColor) {
            return;
        }
        this.fillColor = fillColor;
        // The fill circle is drawn only while this is not Color.TRANSPARENT.
        fillPaint.setColor(fillColor);
        invalidate();
    }

    /**
     * This method sets the fill color, you can handle the fillColor parameter as a color resource.
     */
    @Deprecated
    public void setFillColorResource(@ColorRes int id) {
        setFillColor(getContext().getResources().getColor(id));
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        reloadBitmap();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        reloadBitmap();
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        super.setImageResource(resId);
        reloadBitmap();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        reloadBitmap();
    }

    /**
     * Sets a new padding for the widget.
     *
     * @param l left padding, in pixels
     * @param t top padding, in pixels
     * @param r right padding, in pixels
     * @param b bottom padding, in pixels
     */
    @Override
    public void setPadding(int l, int t, int r, int b) {
        super.setPadding(l, t, r, b);
        updateShader();
    }

    /**
     * Sets a new relative padding for the widget.
     *
     * @param start  the start padding, in pixels
     * @param top    the top padding, in pixels
     * @param end    the end padding, in pixels
     * @param bottom the bottom padding, in pixels
     */
    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        updateShader();
    }

    /**
     * Controls how the image should be resized or moved to match the size of the ImageView. Any scaling or panning will happen
     * within the confines of the ImageView.
     * <p/>
     * This view only supports {@link ScaleType#CENTER_CROP}.
     *
     * @param scaleType The desired scaling mode.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // Anything but CENTER_CROP throws. CENTER_CROP itself is a no-op because init() already
        // set it on the superclass.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // An unset type falls back to TYPE_OVAL.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MultiImageView, defStyleAttr, 0);

        type = ta.getInt(R.styleable.MultiImageView_type, TYPE_OVAL);
        borderWidth = ta.getDimensionPixelSize(R.styleable.MultiImageView_miv_border_width, DEFAULT_BORDER_WIDTH);
        borderColor = ta.getColor(R.styleable.MultiImageView_miv_border_color, DEFAULT_BORDER_COLOR);
        borderOverlay = ta.getBoolean(R.styleable.MultiImageView_miv_border_overlay, DEFAULT_BORDER_OVERLAY);
        fillColor = ta.getColor(R.styleable.MultiImageView_miv_fill_color, Color.TRANSPARENT);
        cornerRadius = ta.getDimensionPixelSize(R.styleable.MultiImageView_miv_corner_radius, DEFAULT_CORNER_RADIUS);
        sides = ta.getInt(R.styleable.MultiImageView_miv_sides, 5);
        rotateAngle = ta.getFloat(R.styleable.MultiImageView_miv_rotate_angle, 0);
        // Fewer than 5 sides are raised to 5. initialSides keeps the raised value.
        if (sides < 5) {
            sides = 5;
        }
        initialSides = sides;

        ta.recycle();

        // Rounded polygon corners come from a CornerPathEffect on the image paint. This is applied
        // only for TYPE_POLYGON with a non-zero cornerRadius.
        if (type == TYPE_POLYGON && cornerRadius != 0) {
            imagePaint.setPathEffect(new CornerPathEffect(cornerRadius));
        }

        init();
    }
}
