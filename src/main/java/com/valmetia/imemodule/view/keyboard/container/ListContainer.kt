/*
 * Gives list-shaped containers a RecyclerView grid that fills the space above a fixed row of
 * function keys. Subclasses pass the column count, add keys with addBottomKey, supply texts
 * through setItems and answer taps in onItemClick.
 */
package com.valmetia.imemodule.view.keyboard.container

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmetia.imemodule.view.keyboard.InputView
import com.valmetia.imemodule.view.keyboard.KeyboardManager
import environment.Environment
import state.InputState

/**
 * A grid of texts above a row of function keys, the shape shared by the candidates, symbol,
 * clipboard and settings containers. The row starts with a key back to the keyboard.
 */
@SuppressLint("ViewConstructor")
abstract class ListContainer(context: Context, inputView: InputView, columns: Int) :
    BaseContainer(context, inputView) {

    /**
     * A fifth of the keyboard height, e.g. 200px for a 1000px keyboard. It is read once when the
     * container is built and used for both the grid rows and the bottom row.
     */
    private val rowHeight = Environment.getInstance().skbHeight / 5
    private val list = RecyclerView(context)
    /**
     * Taps reach the subclass's onItemClick with the adapter position.
     */
    private val adapter = TextListAdapter(rowHeight) { onItemClick(it) }
    protected val bottomRow = makeRow(rowHeight)

    init {
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        list.layoutManager = GridLayoutManager(context, columns)
        list.adapter = adapter
        // Height 0 with weight 1 gives the grid all the height the bottom row leaves.
        content.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        content.addView(bottomRow)
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added in this init, which runs before any subclass init, so the back key, with weight
        // 1.5, is always first in the row.
        addBottomKey("返回", 1.5f) { backToKeyboard() }
    }

    protected fun setItems(items: List<CharSequence>) {
        adapter.setItems(items)
        // A new list starts from the top.
        list.scrollToPosition(0)
    }

    protected fun addBottomKey(label: String, weight: Float = 1f, onClick: () -> Unit) {
        addKey(bottomRow, makeKey(label, true, onClick), weight)
    }

    protected abstract fun onItemClick(position: Int)

    /**
     * Shows the container of the live mode again.
     */
    protected fun backToKeyboard() {
        // InputState.mode() is read at tap time, so a keyboard picked in SettingsContainer is the
        // one returned to.
        KeyboardManager.getInstance().updateLayout(InputState.mode())
    }

    override fun onThemeChanged() {
        super.onThemeChanged()
        // Every visible row is bound again.
        adapter.notifyDataSetChanged()
    }
}
