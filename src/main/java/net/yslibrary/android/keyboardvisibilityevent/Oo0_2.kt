/*
 * Lifecycle callbacks bound to one activity: every callback is empty except onActivityDestroyed,
 * which reacts only to the target activity. It removes these callbacks from the application and
 * then calls the subclass hook Oo0.
 */
package net.yslibrary.android.keyboardvisibilityevent

import android.app.Activity
import android.app.Application
import android.os.Bundle

internal abstract class Oo0_2(
  private val targetActivity: Activity
) : Application.ActivityLifecycleCallbacks {
  override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

  override fun onActivityStarted(activity: Activity) {}

  override fun onActivityResumed(activity: Activity) {}

  override fun onActivityPaused(activity: Activity) {}

  override fun onActivityStopped(activity: Activity) {}

  override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

  /**
   * Unregisters these callbacks only when the target activity itself is destroyed.
   */
  override fun onActivityDestroyed(activity: Activity) {
    if (activity == targetActivity) {
      val application = targetActivity.application
      application.unregisterActivityLifecycleCallbacks(this)
      // The hook runs after unregistering, so no further lifecycle events reach this object while
      // it runs.
      Oo0()
    }
  }

  protected abstract fun Oo0()
}
