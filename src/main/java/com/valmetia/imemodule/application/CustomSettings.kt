/*
 * Holds one typed keyboard preference, stored in PrefStore under "custom_flower_typeface". Its
 * default is BaseBindingFragment.Disabled, and BaseBindingFragment's companion serves as the
 * converter.
 */
package com.valmetia.imemodule.application

import com.valmetia.imemodule.prefs.PrefStore
import typeface.BaseBindingFragment

/**
 * Keyboard settings that the menu flips directly, kept in the keyboard's preferences.
 */
object CustomSettings {
    private val flowerTypefacePref = PrefStore.typed("custom_flower_typeface", BaseBindingFragment.Disabled, BaseBindingFragment)

    /**
     * Reads and writes go straight to the preference each time; nothing is cached in this object.
     */
    var flowerTypeface: BaseBindingFragment
        get() = flowerTypefacePref.getValue()
        set(value) = flowerTypefacePref.setValue(value)
}
