/*
 * Builds the letter keyboard as a vertical stack of weighted rows and sends each key press to the
 * input view. buildKeys reads the rows from KeyboardLoaderUtil and shares the keyboard height from
 * Environment evenly among them. It wires each key's tap to onKey and, when the key has a hint,
 * its long press to committing that hint. The shifted flag is read both when labels are drawn and
 * when letters are sent, so toggling it rebuilds every key; theme and layout changes rebuild them
 * too.
 */
package com.valmetia.imemodule.view.keyboard.container

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.widget.LinearLayout
import com.valmetia.imemodule.utils.KeyboardLoaderUtil
import com.valmetia.imemodule.utils.KeyboardLoaderUtil.Companion.KEY_DELETE
import com.valmetia.imemodule.utils.KeyboardLoaderUtil.Companion.KEY_ENTER
import com.valmetia.imemodule.utils.KeyboardLoaderUtil.Companion.KEY_SHIFT
import com.valmetia.imemodule.utils.KeyboardLoaderUtil.Companion.KEY_SPACE
import com.valmetia.imemodule.utils.KeyboardLoaderUtil.Companion.KEY_SYMBOL
import com.valmetia.imemodule.view.keyboard.InputView
import com.valmetia.imemodule.view.keyboard.KeyboardManager
import environment.Environment

/**
 * The 26-key keyboard, or the 9-key one when [nineKey] is true, built from the rows of
 * [KeyboardLoaderUtil]. Letters go through the engine; shift types the next letters in capitals,
 * as they are.
 */
@SuppressLint("ViewConstructor")
class TextKeyboardContainer(context: Context, inputView: InputView, private val nineKey: Boolean) :
    BaseContainer(context, inputView) {

    /**
     * Holds the key rows; it is the container's only child and is emptied and refilled on every
     * rebuild.
     */
    private val rows = LinearLayout(context)
    /**
     * Stays set until shift is pressed again; typing a letter does not clear it.
     */
    private var shifted = false

    init {
        rows.orientation = LinearLayout.VERTICAL
        addView(rows, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        buildKeys()
    }

    override fun onThemeChanged() {
        super.onThemeChanged()
        buildKeys()
    }

    override fun refreshLayout() {
        super.refreshLayout()
        buildKeys()
    }

    private fun buildKeys() {
        // Clearing first keeps a rebuild from stacking a second set of rows under the first.
        rows.removeAllViews()
        val keyRows = KeyboardLoaderUtil.getInstance().getKeyRows(nineKey)
        // Integer division: a 702-pixel keyboard with 4 rows gives 175-pixel rows, and the 2
        // leftover pixels are not used.
        val rowHeight = Environment.getInstance().skbHeight / keyRows.size
        for (keyRow in keyRows) {
            val row = makeRow(rowHeight)
            for (key in keyRow) {
                val function = key.code.startsWith("{")
                val view = makeKey(label(key), function) { onKey(key) }
                if (key.hint.isNotEmpty()) {
                    // Returning true consumes the long press, so the tap handler does not also
                    // fire.
                    view.setOnLongClickListener {
                        inputView.commitText(key.hint)
                        true
                    }
                }
                addKey(row, view, key.weight)
            }
            rows.addView(row)
        }
    }

    private fun label(key: KeyboardLoaderUtil.Key): CharSequence {
        // Only single-character codes are drawn in capitals; for example label "a" with code "a"
        // shows "A" while shifted.
        val text = if (shifted && key.code.length == 1) key.label.uppercase() else key.label
        if (key.hint.isEmpty()) return text
        val label = SpannableString(text + "\n" + key.hint)
        // The hint sits on a second line at 55% size; the span starts after the label, so "q" with
        // hint "1" gives "q\n1" and the span covers indexes 1 to 3.
        label.setSpan(RelativeSizeSpan(0.55f), text.length, label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return label
    }

    private fun onKey(key: KeyboardLoaderUtil.Key) {
        when (key.code) {
            KEY_SHIFT -> {
                shifted = !shifted
                // The rebuild redraws every label in the new case.
                buildKeys()
            }
            KEY_DELETE -> inputView.deleteBackward()
            KEY_SPACE -> inputView.space()
            KEY_ENTER -> inputView.enter()
            KEY_SYMBOL -> {
                KeyboardManager.getInstance().switchContainer(KeyboardManager.ContainerType.SYMBOL)
                inputView.mSkbCandidatesBarView.showSymbolBar()
            }
            else -> {
                val code = key.code
                // Only a non-empty run of lowercase ASCII letters reaches the engine; for example
                // "ab" goes to typeLetters, while "1" or "," is committed as it is.
                if (code.isNotEmpty() && code.all { it in 'a'..'z' }) {
                    if (shifted) {
                        // While shifted, letters skip the engine and are committed in capitals, so
                        // "ab" becomes "AB".
                        inputView.commitText(code.uppercase())
                    } else {
                        inputView.typeLetters(code)
                    }
                } else {
                    inputView.commitText(code)
                }
            }
        }
    }
}
