/*
 * Stores the active theme and the last light and dark choices as theme names in PrefStore. Each
 * read resolves the stored name to a Theme from the built-in list. applyTheme updates the active
 * name and one of the remembered choices, while switchTheme updates only the active name. A stored
 * name that matches no theme resolves to the first built-in theme.
 */
package com.valmetia.imemodule.data.theme

import com.valmetia.imemodule.prefs.PrefStore
import com.valmetia.imemodule.view.preference.TypedPreference

/**
 * The keyboard's themes and the theme in use. The last light and dark choices are kept so the dark
 * mode switch can go back and forth between them.
 */
object ThemeManager {

    class ThemePrefs internal constructor() {
        private val activeTheme = PrefStore.string("theme_active", Theme.BUILT_IN[0].name)
        private val lightTheme = PrefStore.string("theme_light", Theme.BUILT_IN[0].name)
        private val darkTheme = PrefStore.string("theme_dark", Theme.BUILT_IN[2].name)
        private val symbolShow = PrefStore.bool("theme_symbol_show", true)
        private val mnemonic = PrefStore.bool("theme_mnemonic", true)

        /**
         * Because this is internal, code outside the module changes the active theme only through
         * applyTheme or switchTheme.
         */
        internal fun activeTheme(): TypedPreference<String> = activeTheme
        fun lightTheme(): TypedPreference<String> = lightTheme
        fun darkTheme(): TypedPreference<String> = darkTheme
        fun symbolShow(): TypedPreference<Boolean> = symbolShow
        fun mnemonic(): TypedPreference<Boolean> = mnemonic
    }

    private val prefs = ThemePrefs()

    val themes: List<Theme> = Theme.BUILT_IN

    fun prefs(): ThemePrefs = prefs

    fun activeTheme(): Theme = findTheme(prefs.activeTheme().getValue())

    /**
     * Uses the theme and remembers it as the light or dark choice.
     */
    fun applyTheme(theme: Theme) {
        prefs.activeTheme().setValue(theme.name)
        if (theme.isDark()) {
            prefs.darkTheme().setValue(theme.name)
        } else {
            prefs.lightTheme().setValue(theme.name)
        }
    }

    /**
     * Uses the theme of that name; an unknown name falls back to the first theme.
     */
    fun switchTheme(name: String) {
        // Example: switchTheme("unknown") stores "light_blue", not the unknown name, and leaves
        // the light and dark choices unchanged.
        prefs.activeTheme().setValue(findTheme(name).name)
    }

    private fun findTheme(name: String): Theme = themes.firstOrNull { it.name == name } ?: themes[0]
}
