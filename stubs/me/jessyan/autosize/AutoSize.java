/* Stand-in for the AndroidAutoSize library (me.jessyan.autosize, not served here): only the members this app calls. */
package me.jessyan.autosize;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Scales an Activity's density so that the screen is a fixed number of dp wide (or high), making
 * layouts look the same on every screen.
 */
public final class AutoSize {
    private static float systemDensity = -1;
    private static float systemScaledDensity;
    private static int systemDensityDpi;

    private AutoSize() {
    }

    /**
     * Records the system density values on first use; always true afterwards.
     */
    public static synchronized boolean checkInit() {
        if (systemDensity < 0) {
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            systemDensity = metrics.density;
            systemScaledDensity = metrics.scaledDensity;
            systemDensityDpi = metrics.densityDpi;
        }
        return true;
    }

    /**
     * Sets the Activity's density so the screen is sizeInDp wide (or high when isBaseOnWidth is
     * false). An Activity marked CancelAdapt gets the system density back.
     */
    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        checkInit();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        if (activity instanceof CancelAdapt) {
            apply(metrics, systemDensity, systemScaledDensity, systemDensityDpi);
            return;
        }
        apply(metrics, sizeInDp, isBaseOnWidth);
    }

    /** Scales the given metrics; also used by AutoSizeCompat. */
    static void apply(DisplayMetrics metrics, float sizeInDp, boolean isBaseOnWidth) {
        checkInit();
        if (sizeInDp <= 0) {
            return;
        }
        DisplayMetrics screen = Resources.getSystem().getDisplayMetrics();
        int side = isBaseOnWidth ? screen.widthPixels : screen.heightPixels;
        float density = side / sizeInDp;
        apply(metrics, density, density * (systemScaledDensity / systemDensity), (int) (density * 160));
    }

    private static void apply(DisplayMetrics metrics, float density, float scaledDensity, int densityDpi) {
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = densityDpi;
    }
}
