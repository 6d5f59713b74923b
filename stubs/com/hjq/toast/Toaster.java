/* Stand-in for the Toaster library (com.hjq.toast, not served here): only the members this app calls. */
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows short android.widget.Toast messages from any thread. The app never initialises this
 * class, so the application context is looked up when the first toast is shown.
 */
public final class Toaster {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast current;

    private Toaster() {
    }

    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        MAIN.post(() -> {
            Context context = application();
            if (context == null) {
                return;
            }
            if (current != null) {
                current.cancel();
            }
            current = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            current.show();
        });
    }

    public static void show(int id) {
        Context context = application();
        if (context != null) {
            show(context.getText(id));
        }
    }

    /**
     * Shows the object's text (a CharSequence, a string resource id, or its toString) after the
     * given delay.
     */
    public static void delayedShow(Object object, long delayMillis) {
        MAIN.postDelayed(() -> {
            if (object instanceof Integer) {
                show((int) (Integer) object);
            } else if (object instanceof CharSequence) {
                show((CharSequence) object);
            } else if (object != null) {
                show(object.toString());
            }
        }, delayMillis);
    }

    /**
     * Hides the toast on screen, if any.
     */
    public static void cancel() {
        MAIN.post(() -> {
            if (current != null) {
                current.cancel();
                current = null;
            }
        });
    }

    /**
     * When init was never called, this stub finds the application itself and shows nothing if it
     * finds none, unlike Toaster, which throws an IllegalStateException from show when it has not
     * been initialised.
     */
    private static Context application() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return (Application) app;
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
