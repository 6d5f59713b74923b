/* Stand-in for the AndroidAutoSize library (me.jessyan.autosize, not served here): only the members this app calls. */
package me.jessyan.autosize;

import android.content.res.Resources;

/**
 * The same scaling as AutoSize, applied to a Resources object directly (for use inside an
 * overridden getResources).
 */
public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        AutoSize.apply(resources.getDisplayMetrics(), sizeInDp, isBaseOnWidth);
    }
}
