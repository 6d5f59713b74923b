/*
 * Drives the camera preview from the surface's callbacks: creation starts it, a size change stops
 * and restarts it, and destruction stops it. All failures are only logged, so a broken preview
 * shows as an empty surface instead of a crash.
 */
package com.mibelix.input.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

import log.Logger;

/**
 * The live picture of the camera: starts the preview on its surface once it exists and restarts it
 * when the surface changes size. The camera itself belongs to the screen, which releases it.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Never opened or released here; a null camera turns every callback into a no-op.
     */
    private final Camera camera;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (holder.getSurface() == null || camera == null) {
            return;
        }
        try {
            // The preview is stopped before the display is set again. Stopping a preview that
            // never started may throw, which is only logged.
            camera.stopPreview();
        } catch (Exception e) {
            Logger.debug("CameraPreview", "stopPreview: " + e.getMessage());
        }
        startPreview(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            // Stopped before the surface goes, so the camera no longer draws into it.
            camera.stopPreview();
        } catch (Exception e) {
            Logger.debug("CameraPreview", "stopPreview: " + e.getMessage());
        }
    }

    private void startPreview(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            // the back camera's sensor lies landscape; the screen is held in portrait
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Logger.error("CameraPreview", "startPreview: " + e.getMessage());
        }
    }
}
