/* Stand-in for the SmartCropper library (me.pqpo.smartcropperlib, not served here): only the members this app calls. */
package me.pqpo.smartcropperlib;

import android.graphics.Bitmap;
import android.graphics.Point;

/**
 * Finds the document outline in a picture. This stand-in has no edge detection: it proposes the
 * whole picture, corners in the order left-top, right-top, right-bottom, left-bottom, and the
 * user adjusts them on the CropImageView.
 */
public final class SmartCropper {
    private SmartCropper() {
    }

    /** The four crop corners for the bitmap, or null when there is no bitmap. */
    public static Point[] scan(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int right = bitmap.getWidth() - 1;
        int bottom = bitmap.getHeight() - 1;
        return new Point[]{new Point(0, 0), new Point(right, 0), new Point(right, bottom), new Point(0, bottom)};
    }
}
