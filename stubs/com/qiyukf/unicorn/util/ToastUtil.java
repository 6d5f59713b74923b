/* Stand-in for the qiyu (com.qiyukf) customer-service SDK (not served here): no service session, queries answer empty. */
package com.qiyukf.unicorn.util;

import android.util.Log;

/** Shows nothing: the text is only logged. */
public final class ToastUtil {
    private static final String TAG = "CustomerServiceStandIn";

    private ToastUtil() {
    }

    public static void show(int resId) {
        Log.i(TAG, "toast resource " + resId);
    }

    public static void showText(String text) {
        Log.i(TAG, "toast " + text);
    }
}
