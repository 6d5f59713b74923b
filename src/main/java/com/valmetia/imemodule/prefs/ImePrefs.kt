/*
 * Exposes the setup screens' keyboard profile as a tree reached from INSTANCE, through profile(),
 * then settings(), then input() or layout(). The handwriting pen width sits beside the profile.
 * Input stores the keyboard name in PrefStore, while Layout keeps nothing itself and writes the
 * flags into AppPrefs' input mode.
 */
package com.valmetia.imemodule.prefs

import com.valmetia.imemodule.view.preference.TypedPreference

/**
 * The keyboard profile as the setup screens write it. The layout flags are the same stored value
 * as [AppPrefs.Internal.inputMode].
 */
class ImePrefs private constructor() {

    class Prefs internal constructor() {
        /**
         * This is a public val, unlike profile, so Java callers read it through getHandwriting().
         */
        val handwriting = Handwriting()
        private val profile = Profile()

        fun profile(): Profile = profile
    }

    class Handwriting internal constructor() {
        // Pen width in percent of the base stroke size.
        val penWidth: TypedPreference<Int> = PrefStore.int("handwriting_pen_width", 100)
    }

    class Profile internal constructor() {
        private val settings = Settings()

        fun settings(): Settings = settings
    }

    class Settings internal constructor() {
        private val input = Input()
        private val layout = Layout()

        fun input(): Input = input
        fun layout(): Layout = layout
    }

    class Input internal constructor() {
        // "pinyin" for the 26-key keyboard, "t9_pinyin" for the 9-key one.
        private val keyboardName = PrefStore.string("input_keyboard_name", "pinyin")

        /**
         * Returns the stored name, which stays "pinyin" until setKeyboardName writes another.
         */
        fun getKeyboardType(): String = keyboardName.getValue()

        fun setKeyboardName(name: String) {
            keyboardName.setValue(name)
        }
    }

    class Layout internal constructor() {
        fun setFlags(flags: Int) {
            // Writing here equals writing AppPrefs.getInstance().internal().inputMode(), so the
            // last writer through either path wins.
            AppPrefs.getInstance().internal().inputMode().setValue(flags)
        }
    }

    companion object {
        @JvmField
        val INSTANCE = Prefs()
    }
}
