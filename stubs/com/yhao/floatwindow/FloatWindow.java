/* Stand-in for the FloatWindow library (com.yhao.floatwindow, not served here): only the members this app calls, plus the smallest builder that can create a window. */
package com.yhao.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * Holds the app's one floating window: with(context).setView(view).build() creates and shows it,
 * get() returns it (null when there is none) and destroy() removes it.
 */
public final class FloatWindow {
    private static Window window;

    private FloatWindow() {
    }

    public static B with(Context context) {
        return new B(context.getApplicationContext());
    }

    public static IFloatWindow get() {
        return window;
    }

    public static void destroy() {
        if (window != null) {
            window.hide();
            window = null;
        }
    }

    public static final class B {
        private final Context context;
        private View view;

        private B(Context context) {
            this.context = context;
        }

        public B setView(View view) {
            this.view = view;
            return this;
        }

        /** Replaces any existing window with this one and shows it (needs the overlay permission). */
        public void build() {
            if (view == null) {
                throw new IllegalArgumentException("View has not been set!");
            }
            destroy();
            window = new Window(context, view);
            window.show();
        }
    }

    private static final class Window extends IFloatWindow {
        private final WindowManager windowManager;
        private final View view;
        private boolean showing;

        Window(Context context, View view) {
            this.windowManager = context.getSystemService(WindowManager.class);
            this.view = view;
        }

        @Override
        public void show() {
            if (showing) {
                return;
            }
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.START;
            windowManager.addView(view, params);
            showing = true;
        }

        @Override
        public void hide() {
            if (showing) {
                windowManager.removeViewImmediate(view);
                showing = false;
            }
        }

        @Override
        public boolean isShowing() {
            return showing;
        }
    }
}
