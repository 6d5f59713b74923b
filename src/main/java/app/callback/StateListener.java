/*
 * Reports checked-state changes keyed by a sign string, plus progress updates.
 */
package app.callback;

public interface StateListener {
    void onStateChanged(String sign, boolean isChecked);
    void onProgress(int progress);
}
