/*
 * Converts between dp and pixels using the system display density. An instance reads the density
 * once at construction, while the static methods read it again on every call. Error logs go to
 * Log.e only while the DEBUG constant is true.
 */
package app.banner;

import android.content.res.Resources;
import android.util.Log;

public class DensityUtils {
    private static final String TAG = "BannerView";
    private static final boolean DEBUG = true;

    public float density;

    public DensityUtils() {
        this.density = Resources.getSystem().getDisplayMetrics().density;
    }

    public int toPixels(float dp) {
        // Adding 0.5 before the int cast rounds positive values to nearest: 10 dp at density 2.75
        // is 27.5, plus 0.5 gives 28.
        return (int) (dp * density + 0.5f);
    }

    public float toDp(int pixels) {
        return pixels / density;
    }

    public static void logError(String tag, String message) {
        if (DEBUG) {
            Log.e(tag, message);
        }
    }

    public static int dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static float pxToDp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    public static void logBannerError(String message) {
        logError(TAG, message);
    }
}
