/*
 * Static helpers for the camera photos: one turns a bitmap and frees the old one, the other writes
 * a bitmap out as a JPEG file.
 */
package com.mibelix.input.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Rotating and saving the photos the camera screen takes.
 */
public class BitmapUtils {

    /**
     * The bitmap turned clockwise by degree; 0 (or no bitmap) gives the bitmap back as it is.
     */
    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        // The modulo also covers 360 and -720, which leave the picture unchanged.
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // The true argument filters the result for smoother edges. At 90 degrees, a 4000x3000
        // bitmap comes back as 3000x4000.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The source is recycled only when a new bitmap was made, so afterwards the caller must
        // use only the returned one. When createBitmap hands back the source itself, that bitmap
        // has to stay alive.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Writes the bitmap to path as a JPEG at full quality, replacing the file there.
     */
    public static void saveBitmap(Bitmap bitmap, String path) throws IOException {
        if (bitmap == null) {
            throw new IOException("no bitmap to save to " + path);
        }
        // Opening the stream truncates any existing file, and try-with-resources closes it even if
        // compress or flush throws.
        try (FileOutputStream fos = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        }
    }
}
