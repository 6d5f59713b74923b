/*
 * Shows one text per row: either the fixed phrases or a clipboard history kept for the life of the
 * process. A tap commits the text, finishing any composing first. Only showClipBoardView chooses
 * which list is shown, and getMenuMode reports its choice.
 */
package com.valmetia.imemodule.view.keyboard.container

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import com.valmetia.imemodule.view.keyboard.InputView
import menu.AgeOptionAdapter

/**
 * The clipboard (texts copied while the keyboard was in use, newest first) or the common phrases;
 * a tap types the text.
 */
@SuppressLint("ViewConstructor")
class ClipBoardContainer(context: Context, inputView: InputView) : ListContainer(context, inputView, 1) {

    /**
     * Null until showClipBoardView is first called.
     */
    private var menuMode: AgeOptionAdapter? = null
    private var items: List<String> = emptyList()

    init {
        addBottomKey("剪贴板") { showClipBoardView(AgeOptionAdapter.ClipBoard) }
        addBottomKey("常用语") { showClipBoardView(AgeOptionAdapter.Phrases) }
        addBottomKey("⌫") { inputView.deleteBackward() }
    }

    /**
     * [AgeOptionAdapter.ClipBoard] or [AgeOptionAdapter.Phrases], whichever is shown.
     */
    fun getMenuMode(): AgeOptionAdapter? = menuMode

    fun showClipBoardView(mode: AgeOptionAdapter) {
        menuMode = mode
        // Any mode other than Phrases reads the clipboard.
        items = if (mode == AgeOptionAdapter.Phrases) PHRASES else readClipboard()
        setItems(items)
    }

    /**
     * The current clip is added to the texts seen before; a text already there moves to the top.
     */
    private fun readClipboard(): List<String> {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip
        if (clip != null) {
            // Items are taken from last to first and each is put at the top, so the clip's first
            // item ends up first. For example, history [b, c] and a clip of a then b gives [b, c]
            // and then [a, b, c].
            for (i in clip.itemCount - 1 downTo 0) {
                val text = clip.getItemAt(i).coerceToText(context)?.toString()
                // Items with no text are skipped.
                if (!text.isNullOrEmpty()) {
                    history.remove(text)
                    history.add(0, text)
                }
            }
        }
        // Only the 20 newest texts are kept; older ones fall off the end.
        while (history.size > MAX_CLIPS) history.removeAt(history.size - 1)
        // A copy, so later changes to history do not alter the list on screen.
        return ArrayList(history)
    }

    override fun onItemClick(position: Int) {
        inputView.commitText(items[position])
    }

    private companion object {
        const val MAX_CLIPS = 20
        /**
         * Lives in the companion object, so it is shared by every instance and outlives containers
         * rebuilt after KeyboardManager.reset.
         */
        val history = ArrayList<String>()
        val PHRASES = listOf("你好", "在吗？", "好的", "谢谢", "没问题", "稍等一下", "我马上到", "晚安")
    }
}
