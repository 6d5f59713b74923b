/*
 * Draws a focus square over the camera preview and drives the camera's focus. startFocus shows the
 * square at the touch point and maps that point into the camera's coordinate space to set it as
 * the focus area. It then starts an autofocus pass, whose end calls the caller's callback and then
 * the listener. The square stays until resetFocus hides it, and setFoucuing sets its color.
 */
package com.mibelix.input.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import java.util.Collections;

import app.callback.AgreementListener;
import log.Logger;

/**
 * The layer over the camera preview that focuses on a point: startFocus asks the camera to focus
 * there and draws a square around it until the focus pass ends.
 */
public class OverCameraView extends View {

    /**
     * Half the focus area in camera units: the area is 200 of the 2000-unit span each way, a 1%
     * patch of the frame.
     */
    private static final int FOCUS_AREA_HALF = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF focusRect = new RectF();
    /**
     * 36dp in pixels, so the square is 72dp wide; at density 3 that is 216px.
     */
    private final float halfSide;
    /**
     * Set by startFocus and cleared by resetFocus; onDraw draws the square only while this is
     * true.
     */
    private boolean showFocus;

    public OverCameraView(Context context) {
        this(context, null);
    }

    public OverCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        halfSide = 36 * context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    /**
     * Focuses the camera on the view point (x, y). When the pass ends the camera's answer goes to
     * callback, then listener.onAccepted() is called.
     */
    public void startFocus(Camera camera, Camera.AutoFocusCallback callback, float x, float y, AgreementListener listener) {
        // The square turns white during the pass; setFoucuing(false) turns it green.
        setFoucuing(true);
        focusRect.set(x - halfSide, y - halfSide, x + halfSide, y + halfSide);
        showFocus = true;
        invalidate();
        try {
            Camera.Parameters parameters = camera.getParameters();
            // Devices with no focus areas skip this and focus on their default area. A rejected
            // parameter set is logged, and the focus pass still runs.
            if (parameters.getMaxNumFocusAreas() > 0) {
                Rect area = toCameraArea(x, y);
                // 1000 is the highest weight a Camera.Area accepts; with a single area, the weight
                // only has to be valid.
                parameters.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            Logger.debug("OverCameraView", "focus area: " + e.getMessage());
        }
        try {
            camera.autoFocus((success, cam) -> {
                if (callback != null) {
                    callback.onAutoFocus(success, cam);
                }
                if (listener != null) {
                    listener.onAccepted();
                }
            });
        } catch (RuntimeException e) {
            Logger.error("OverCameraView", "autoFocus: " + e.getMessage());
            // If autoFocus throws, callback hears false but listener is never called, and the
            // square stays until resetFocus.
            if (callback != null) {
                callback.onAutoFocus(false, camera);
            }
        }
    }

    public void setFoucuing(boolean focusing) {
        paint.setColor(focusing ? Color.WHITE : Color.GREEN);
        invalidate();
    }

    /**
     * Takes the focus square away.
     */
    public void resetFocus() {
        showFocus = false;
        invalidate();
    }

    /**
     * The view point as a focus area in the camera's -1000..1000 space; the preview shows the
     * landscape sensor turned 90 degrees into portrait.
     */
    private Rect toCameraArea(float x, float y) {
        // Before layout the view has zero size, so the screen size is used in its place.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int height = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        // Screen y becomes camera x and screen x becomes reversed camera y. For example, with a
        // 1080x1920 view, the touch (540, 960) maps to (0, 0), the frame's center.
        int cameraX = clamp((int) (y / height * 2000 - 1000));
        int cameraY = clamp((int) (1000 - x / width * 2000));
        // Each edge is clamped separately. A touch at (0, 0) maps to (-1000, 1000), which gives
        // the rect (-1000, 900, -900, 1000), cut to 100x100 at the corner.
        return new Rect(clamp(cameraX - FOCUS_AREA_HALF), clamp(cameraY - FOCUS_AREA_HALF),
                clamp(cameraX + FOCUS_AREA_HALF), clamp(cameraY + FOCUS_AREA_HALF));
    }

    private static int clamp(int value) {
        return Math.max(-1000, Math.min(1000, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showFocus) {
            canvas.drawRect(focusRect, paint);
        }
    }
}
