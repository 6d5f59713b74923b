// getActivityRoot is internal to the served library; this class sits in its package
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.yslibrary.android.keyboardvisibilityevent

import android.app.Activity
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference

internal class Oo_2(
  activity: Activity,
  globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
) : Unregistrar {
  /**
   * Weak references let this unregistrar be held without keeping the activity or the listener in
   * memory.
   */
  private val Oo0: WeakReference<Activity> = WeakReference(activity)
  private val `〇0〇oO08`: WeakReference<ViewTreeObserver.OnGlobalLayoutListener> = WeakReference(globalLayoutListener)

  override fun unregister() {
    val activity = Oo0.get()
    val listener = `〇0〇oO08`.get()

    // If either referent has been collected, nothing is removed; the listener is detached from the
    // root view's tree observer only when both survive.
    if (activity != null && listener != null) {
      val rootView = KeyboardVisibilityEvent.getActivityRoot(activity)
      rootView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }

    // Clearing both references turns any later unregister call into a no-op.
    Oo0.clear()
    `〇0〇oO08`.clear()
  }
}
