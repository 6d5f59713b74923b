/*
 * Provides the base view for everything KeyboardManager shows in the keyboard area. It has hooks
 * that KeyboardManager calls (onThemeChanged on refresh, updateData on each switch) and helpers
 * that build rows of weighted, theme-coloured keys. Colours and sizes are read when a key is made,
 * so keys already built keep them.
 */
package com.valmetia.imemodule.view.keyboard.container

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.valmetia.imemodule.data.theme.Theme
import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.view.keyboard.InputView
import environment.Environment

/**
 * One screen of the keyboard area (a keyboard, a list, or one of the app's panels).
 * [com.valmetia.imemodule.view.keyboard.KeyboardManager] shows one at a time.
 */
@SuppressLint("ViewConstructor")
open class BaseContainer(context: Context, val inputView: InputView) : FrameLayout(context) {

    /**
     * Read again on every access, never stored.
     */
    protected val theme: Theme
        get() = ThemeManager.activeTheme()

    /**
     * The theme or a setting that changes the look was changed.
     */
    open fun onThemeChanged() {
    }

    /**
     * The container was just switched to.
     */
    open fun updateData() {
    }

    /**
     * The keyboard sizes are worked out again and the keyboard area takes them.
     */
    open fun refreshLayout() {
        // Environment is refreshed first, because applySize copies its skbWidth and skbHeight.
        Environment.getInstance().refresh()
        inputView.applySize()
        requestLayout()
    }

    /**
     * A key-like button in the theme's colours; [function] keys use the darker key colour.
     */
    protected fun makeKey(label: CharSequence, function: Boolean = false, onClick: () -> Unit): TextView {
        val key = TextView(context)
        key.text = label
        key.gravity = Gravity.CENTER
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        key.setTextColor(theme.keyTextColor)
        val background = GradientDrawable()
        // 6dp in pixels, e.g. 18 at density 3.
        background.cornerRadius = dp(6f)
        // The colour is copied into this key's own drawable, so later theme changes do not reach
        // it.
        background.setColor(if (function) theme.functionKeyColor else theme.keyColor)
        key.background = background
        key.setOnClickListener { onClick() }
        return key
    }

    /**
     * A row of keys sharing the width by their weights, with a small gap around each.
     */
    protected fun makeRow(height: Int): LinearLayout {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
        return row
    }

    protected fun addKey(row: LinearLayout, key: TextView, weight: Float = 1f) {
        // Width 0 with a weight: keys of weights 1, 1 and 2 take a quarter, a quarter and a half
        // of the row, less their gaps.
        val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, weight)
        // The pixel gap is truncated, e.g. 7.875 becomes 7 at density 2.625. Neighbouring keys end
        // up two gaps apart.
        val gap = dp(3f).toInt()
        params.setMargins(gap, gap, gap, gap)
        row.addView(key, params)
    }

    protected fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
