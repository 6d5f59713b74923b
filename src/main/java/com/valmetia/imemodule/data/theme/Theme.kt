/*
 * Holds the colour set of one keyboard theme as ARGB ints, with its name as the value stored in
 * preferences. The fixed list of built-in themes is the one ThemeManager chooses from.
 */
package com.valmetia.imemodule.data.theme

import android.graphics.Color

/**
 * Colours of one keyboard theme.
 */
class Theme(
    val name: String,
    private val dark: Boolean,
    val backgroundColor: Int,
    val keyColor: Int,
    val functionKeyColor: Int,
    val keyTextColor: Int,
    val accentColor: Int
) {
    /**
     * dark is read only through isDark, which ThemeManager uses to file a theme as the light or
     * dark choice.
     */
    fun isDark(): Boolean = dark

    /**
     * List order matters: ThemeManager defaults the active and light choices to index 0 and the
     * dark choice to index 2. Color.parseColor runs once when the companion loads and throws
     * IllegalArgumentException for a malformed colour string.
     */
    companion object {
        // Index 0 is used for "男" and index 1 for "女" by the setup screens.
        internal val BUILT_IN = listOf(
            Theme("light_blue", false, Color.parseColor("#EEEEF8"), Color.WHITE,
                Color.parseColor("#D5D6EE"), Color.parseColor("#333333"), Color.parseColor("#A8ABE2")),
            Theme("light_pink", false, Color.parseColor("#F8EEEF"), Color.WHITE,
                Color.parseColor("#EED5D8"), Color.parseColor("#333333"), Color.parseColor("#E2A8AF")),
            Theme("dark", true, Color.parseColor("#1F1F24"), Color.parseColor("#3A3A42"),
                Color.parseColor("#2C2C33"), Color.parseColor("#EEEEEE"), Color.parseColor("#8A8DC8"))
        )
    }
}
