/*
 * Wraps one SharedPreferences key as a typed value. getValue reads the stored string and decodes
 * it; setValue encodes the value and writes it with apply, which saves in the background. The
 * store is looked up through the function on every call rather than held. The companion objects
 * are ready converters for booleans, ints and strings.
 */
package com.valmetia.imemodule.view.preference

import android.content.SharedPreferences

/**
 * One stored setting of the keyboard. The value is kept as a string and turned back into its type
 * by the converter; an absent key reads as the default.
 */
class TypedPreference<T : Any>(
    private val store: () -> SharedPreferences,
    val key: String,
    private val defaultValue: T,
    private val converter: Converter<T>
) {
    fun getValue(): T {
        val raw = store().getString(key, null) ?: return defaultValue
        return converter.decode(raw)
    }

    fun setValue(value: T) {
        store().edit().putString(key, converter.encode(value)).apply()
    }

    /**
     * Turns a value into its stored string and back.
     */
    interface Converter<T> {
        /**
         * The default uses toString, so a converter only has to supply decode when that text form
         * round-trips.
         */
        fun encode(value: T): String = value.toString()
        fun decode(raw: String): T
    }

    companion object {
        val BOOLEAN = object : Converter<Boolean> {
            // toBoolean reads any text other than "true", ignoring case, as false.
            override fun decode(raw: String) = raw.toBoolean()
        }
        val INT = object : Converter<Int> {
            // toInt throws NumberFormatException on text that is not a whole number, and getValue
            // passes that on to its caller.
            override fun decode(raw: String) = raw.toInt()
        }
        val STRING = object : Converter<String> {
            override fun decode(raw: String) = raw
        }
    }
}
