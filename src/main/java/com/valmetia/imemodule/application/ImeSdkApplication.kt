/*
 * Keeps one application Context for the keyboard module and falls back to
 * BaseApplication.appContext while none has been set.
 */
package com.valmetia.imemodule.application

import android.content.Context
import com.mibelix.input.BaseApplication

/**
 * Holds the application context for the keyboard module. The input method service sets it when it
 * starts; before that the app's own context is used, so the settings screens can reach the
 * keyboard's preferences while the keyboard has never been shown.
 */
object ImeSdkApplication {
    private var appContext: Context? = null

    var context: Context
        get() = appContext ?: BaseApplication.appContext
        set(value) {
            // Only the application context is stored, so the service or activity passed in is not
            // kept alive by this object.
            appContext = value.applicationContext
        }
}
