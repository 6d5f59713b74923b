/*
 * Opens the keyboard module's preferences file "ime_settings" and hands out TypedPreference
 * objects bound to it by key, default value and converter. The file is opened on the first read of
 * preferences and then stays bound to the context ImeSdkApplication gave at that moment.
 */
package com.valmetia.imemodule.prefs

import android.content.Context
import android.content.SharedPreferences
import com.valmetia.imemodule.application.ImeSdkApplication
import com.valmetia.imemodule.view.preference.TypedPreference

/**
 * The one preferences file of the keyboard module. It is opened on first use, so the settings can
 * be declared before a context exists.
 */
internal object PrefStore {
    private val preferences: SharedPreferences by lazy {
        ImeSdkApplication.context.getSharedPreferences("ime_settings", Context.MODE_PRIVATE)
    }

    /**
     * Passing this function rather than the SharedPreferences means building a TypedPreference
     * does not touch the lazy property.
     */
    private val store: () -> SharedPreferences = { preferences }

    fun bool(key: String, default: Boolean) = TypedPreference(store, key, default, TypedPreference.BOOLEAN)

    fun int(key: String, default: Int) = TypedPreference(store, key, default, TypedPreference.INT)

    fun string(key: String, default: String) = TypedPreference(store, key, default, TypedPreference.STRING)

    fun <T : Any> typed(key: String, default: T, converter: TypedPreference.Converter<T>) =
        TypedPreference(store, key, default, converter)
}
