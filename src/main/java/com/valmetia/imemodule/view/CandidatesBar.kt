/*
 * Fills a horizontal strip above the keyboard area with tappable text items and one fixed trailing
 * item on the right. update rebuilds the scrolling items from the engine's candidates or from
 * MENU, and showSymbolBar rebuilds them as tabs for the symbol pages. Every tap goes back to the
 * attached InputView, or to the SymbolContainer that KeyboardManager is showing. Nothing is drawn
 * until attach sets the input view, and the bar's background follows the theme only once
 * applyTheme has run.
 */
package com.valmetia.imemodule.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.valmetia.imemodule.application.CustomSettings
import com.valmetia.imemodule.data.theme.Theme
import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.view.keyboard.InputView
import com.valmetia.imemodule.view.keyboard.KeyboardManager
import com.valmetia.imemodule.view.keyboard.container.SymbolContainer
import engine.InputEngine
import menu.AgeOptionAdapter
import menu.EmojiType
import state.InputState
import typeface.BaseBindingFragment

/**
 * The bar above the keyboard area. While letters are composed it shows the engine's candidates;
 * otherwise it shows the menu. In the symbol container it shows the symbol pages instead.
 */
class CandidatesBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Null until attach; update and showSymbolBar do nothing while it is null.
     */
    private var inputView: InputView? = null
    private val scroller = HorizontalScrollView(context)
    private val items = LinearLayout(context)
    /**
     * Sits outside the scroller, so it stays visible however many candidates there are. Each
     * rebuild replaces its text and click action.
     */
    private val trailing = TextView(context)
    /**
     * Null until applyTheme; until then styleItem uses the active theme.
     */
    private var theme: Theme? = null

    init {
        orientation = HORIZONTAL
        // 44dp in pixels, e.g. 121 at density 2.75. Both the scroller and the trailing item use
        // this height.
        val height = (resources.displayMetrics.density * 44).toInt()
        scroller.isHorizontalScrollBarEnabled = false
        items.orientation = HORIZONTAL
        scroller.addView(items)
        // Width 0 with weight 1 gives the scroller whatever width the trailing item's wrap-content
        // width leaves.
        addView(scroller, LayoutParams(0, height, 1f))
        // Styled while theme is still null, so it starts with the active theme's text colour.
        // applyTheme sets its colour again because styleItem never runs on it later.
        styleItem(trailing)
        addView(trailing, LayoutParams(LayoutParams.WRAP_CONTENT, height))
    }

    fun attach(inputView: InputView) {
        this.inputView = inputView
        update()
    }

    fun applyTheme(theme: Theme) {
        this.theme = theme
        setBackgroundColor(theme.backgroundColor)
        trailing.setTextColor(theme.keyTextColor)
        update()
    }

    /**
     * Shows the candidates while composing, the menu otherwise.
     */
    fun update() {
        val view = inputView ?: return
        // The items are cleared on every call, so repeated calls never stack entries.
        items.removeAllViews()
        val candidates = InputEngine.candidates()
        // A non-empty list means letters are being composed. In that case the trailing item opens
        // the full candidates list instead of closing the keyboard.
        if (candidates.isNotEmpty()) {
            for (candidate in candidates) {
                addItem(candidate, true) { view.chooseCandidate(candidate) }
            }
            setTrailing("更多") { view.onSettingsMenuClick(AgeOptionAdapter.CandidatesMore) }
        } else {
            for (entry in MENU) {
                addItem(entry.label, false) { view.onSettingsMenuClick(entry) }
            }
            setTrailing(AgeOptionAdapter.CloseSKB.label) { view.onSettingsMenuClick(AgeOptionAdapter.CloseSKB) }
        }
        // Scrolls back to the start so a new list shows its first item.
        scroller.scrollTo(0, 0)
    }

    /**
     * The symbol pages: symbols, emoji and text faces, with a way back to the keyboard.
     */
    fun showSymbolBar() {
        val view = inputView ?: return
        items.removeAllViews()
        // A tab acts only when the shown container is a SymbolContainer; otherwise the cast gives
        // null and the tap does nothing.
        addItem("符号", false) {
            (KeyboardManager.getInstance().currentContainer as? SymbolContainer)?.showSymbols()
        }
        addItem(AgeOptionAdapter.Emojicon.label, false) {
            (KeyboardManager.getInstance().currentContainer as? SymbolContainer)?.setEmojisView(EmojiType.Emojicon)
        }
        addItem(AgeOptionAdapter.Emoticon.label, false) {
            (KeyboardManager.getInstance().currentContainer as? SymbolContainer)?.setEmojisView(EmojiType.Emoticon)
        }
        // switchContainer refreshes the bar only when it actually shows a container, so the call
        // below still restores the bar when the switch does nothing.
        setTrailing("返回") {
            KeyboardManager.getInstance().updateLayout(InputState.mode())
            view.updateCandidateBar()
        }
    }

    /**
     * Candidates are drawn in the decorative typeface when one is chosen.
     */
    fun updateFlowerTypeface() {
        // Rebuilding is enough because addItem reads the typeface setting as each item is made.
        update()
    }

    private fun addItem(text: String, candidate: Boolean, onClick: () -> Unit) {
        val item = TextView(context)
        styleItem(item)
        item.text = text
        // Only candidate items get this typeface, and only when the setting is the very Mars
        // object (an identity check). Menu and symbol items keep the default typeface.
        if (candidate && CustomSettings.flowerTypeface === BaseBindingFragment.Mars) {
            item.typeface = Typeface.create(Typeface.SERIF, Typeface.BOLD_ITALIC)
        }
        item.setOnClickListener { onClick() }
        // Each item is as wide as its text plus 12dp on each side, and fills the bar's height.
        items.addView(item, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    private fun setTrailing(text: String, onClick: () -> Unit) {
        trailing.text = text
        trailing.setOnClickListener { onClick() }
    }

    private fun styleItem(item: TextView) {
        val padding = (resources.displayMetrics.density * 12).toInt()
        item.setPadding(padding, 0, padding, 0)
        item.gravity = Gravity.CENTER
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        // Falls back to the active theme until applyTheme has stored one.
        item.setTextColor((theme ?: ThemeManager.activeTheme()).keyTextColor)
    }

    private companion object {
        /**
         * Shown left to right in this order when nothing is being composed.
         */
        val MENU = listOf(
            AgeOptionAdapter.HelpRecover, AgeOptionAdapter.HelpStart, AgeOptionAdapter.HelpPolish,
            AgeOptionAdapter.HelpInputMethod, AgeOptionAdapter.Emojicon, AgeOptionAdapter.ClipBoard,
            AgeOptionAdapter.Custom
        )
    }
}
