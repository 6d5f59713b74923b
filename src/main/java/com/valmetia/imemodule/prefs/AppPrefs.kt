/*
 * Groups the keyboard's settings into three sets of TypedPreference objects backed by PrefStore;
 * each set is made once, together with the single AppPrefs instance. Callers reach a setting
 * through getInstance(), its group and the setting's getter, then use getValue or setValue. The
 * internal input mode is also written by ImePrefs.Layout.setFlags, so both paths change one stored
 * value.
 */
package com.valmetia.imemodule.prefs

import com.valmetia.imemodule.view.preference.TypedPreference

/**
 * The keyboard's settings, grouped as the menu reads them.
 */
class AppPrefs private constructor() {

    /**
     * The constructors are internal, so the groups are built only inside this module, here by
     * AppPrefs.
     */
    class InputSetting internal constructor() {
        private val emojiInput = PrefStore.bool("input_emoji_input", true)
        private val traditionalChinese = PrefStore.bool("input_traditional_chinese", false)

        fun emojiInput(): TypedPreference<Boolean> = emojiInput
        fun traditionalChinese(): TypedPreference<Boolean> = traditionalChinese
    }

    class KeyboardSetting internal constructor() {
        private val numberRow = PrefStore.bool("keyboard_number_row", false)
        private val oneHanded = PrefStore.bool("keyboard_one_handed", false)
        private val lockEnglish = PrefStore.bool("keyboard_lock_english", false)

        fun numberRow(): TypedPreference<Boolean> = numberRow
        fun oneHanded(): TypedPreference<Boolean> = oneHanded
        fun lockEnglish(): TypedPreference<Boolean> = lockEnglish
    }

    /**
     * Kotlin's or is a bitwise OR, so the default stored value is 4096 + 0x11 = 4113.
     */
    class Internal internal constructor() {
        // The layout the user picked (26-key 4096 | 0x11 by default, 9-key 8192 | 0x11).
        private val inputMode = PrefStore.int("internal_input_mode", 4096 or 0x11)

        fun inputMode(): TypedPreference<Int> = inputMode
    }

    private val inputSetting = InputSetting()
    private val keyboardSetting = KeyboardSetting()
    private val internal = Internal()

    fun inputSetting(): InputSetting = inputSetting
    fun keyboardSetting(): KeyboardSetting = keyboardSetting
    fun internal(): Internal = internal

    companion object {
        /**
         * by lazy makes the instance on the first getInstance call, and because it is synchronized
         * by default, it makes only one.
         */
        private val sharedInstance by lazy { AppPrefs() }

        @JvmStatic
        fun getInstance(): AppPrefs = sharedInstance
    }
}
