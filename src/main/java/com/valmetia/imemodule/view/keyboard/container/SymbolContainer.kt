/*
 * Shows one of three fixed text sets, eight to a row, and each tap commits the text after
 * finishing any composing. showSymbols and setEmojisView keep items and menuMode in step with the
 * grid, and updateData returns to the symbols on every switch.
 */
package com.valmetia.imemodule.view.keyboard.container

import android.annotation.SuppressLint
import android.content.Context
import com.valmetia.imemodule.view.keyboard.InputView
import menu.EmojiType

/**
 * Symbols, emoji or text faces to tap into the field. Switching here shows the symbols; the emoji
 * pages are opened from the menu.
 */
@SuppressLint("ViewConstructor")
class SymbolContainer(context: Context, inputView: InputView) : ListContainer(context, inputView, 8) {

    private var menuMode: EmojiType? = null
    /**
     * The list on screen, so a tapped position picks the text shown.
     */
    private var items: List<String> = SYMBOLS

    init {
        addBottomKey("符号") { showSymbols() }
        // Weights in the row are 1.5 for the back key, then 1, 2 and 1, so space gets 2 of 5.5
        // shares.
        addBottomKey("空格", 2f) { inputView.commitText(" ") }
        addBottomKey("⌫") { inputView.deleteBackward() }
        showSymbols()
    }

    /**
     * The emoji page shown, or null for the symbols.
     */
    fun getMenuMode(): EmojiType? = menuMode

    fun setEmojisView(emojiType: EmojiType) {
        menuMode = emojiType
        // Any type other than Emoticon shows the emoji.
        items = if (emojiType == EmojiType.Emoticon) EMOTICONS else EMOJIS
        setItems(items)
    }

    fun showSymbols() {
        menuMode = null
        items = SYMBOLS
        setItems(items)
    }

    override fun updateData() {
        showSymbols()
    }

    override fun onItemClick(position: Int) {
        inputView.commitText(items[position])
    }

    private companion object {
        /**
         * Split on single spaces, so no entry may contain a space. "\$" and "\\" stand for the $
         * and backslash characters.
         */
        val SYMBOLS = ("， 。 ？ ！ 、 ： ； “ ” ‘ ’ （ ） 《 》 … — ～ · ￥ " +
            ", . ? ! : ; ' \" ( ) [ ] { } < > @ # \$ % ^ & * - _ + = / \\ | ~ `").split(" ")
        val EMOJIS = ("😀 😁 😂 🤣 😊 😍 🥰 😘 😜 🤔 😳 😭 😡 😴 🥺 😎 " +
            "👍 👏 🙏 💪 👌 ✌ 🤝 👋 ❤ 💔 💕 🌹 🎉 🔥 ⭐ 🌙").split(" ")
        val EMOTICONS = ("(^_^) (T_T) (>_<) (=^_^=) (o^^o) (*^▽^*) (≧▽≦) (╥﹏╥) " +
            "(¬_¬) (⊙_⊙) (｡･ω･｡) ╮(╯▽╰)╭ (づ｡◕‿‿◕｡)づ ヾ(≧▽≦*)o (ง •_•)ง (°ロ°)").split(" ")
    }
}
