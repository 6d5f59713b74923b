/* Stand-in for the FloatWindow library (com.yhao.floatwindow, not served here): only the members this app calls, plus the smallest builder that can create a window. */
package com.yhao.floatwindow;

/**
 * A floating view shown over other apps through WindowManager.
 */
public abstract class IFloatWindow {
    public abstract void show();

    public abstract void hide();

    public abstract boolean isShowing();
}
