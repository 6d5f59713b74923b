/*
 * Builds the key rows of the 26-key and 9-key keyboards as lists of Key and caches each layout
 * under its Boolean, so at most two layouts are kept. The symbol hints and digit mnemonics come
 * from ThemeManager's preferences when a layout is built; the number row flag is copied from
 * AppPrefs into a field. None of these is read again while a cached layout exists. ImeUtils.apply
 * clears the cache and rereads the number row, so the next getKeyRows rebuilds from stored
 * settings.
 */
package com.valmetia.imemodule.utils

import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.prefs.AppPrefs

/**
 * Builds the key rows of the 26-key and 9-key keyboards and keeps them until a setting that
 * changes them is flipped.
 */
class KeyboardLoaderUtil private constructor() {

    /**
     * One key: [code] is what it types (a letter, digit, or one of the KEY_ codes), [label] what it
     * shows, [hint] the small second line (empty for none), [weight] its share of the row.
     */
    class Key(val code: String, val label: String, val hint: String = "", val weight: Float = 1f)

    /**
     * Keyed by the nineKey flag: true holds the 9-key rows and false the 26-key rows.
     */
    private val cache = HashMap<Boolean, List<List<Key>>>()
    /**
     * Read once when the instance is made. clearKeyboardCache alone does not reread it; only
     * refreshNumberRow does.
     */
    private var numberRow = AppPrefs.getInstance().keyboardSetting().numberRow().getValue()

    /**
     * Rows of the 9-key keyboard when [nineKey] is true, of the 26-key one otherwise.
     */
    fun getKeyRows(nineKey: Boolean): List<List<Key>> =
        cache.getOrPut(nineKey) { if (nineKey) buildNineKey() else buildQwerty() }

    fun clearKeyboardCache() {
        // Clearing is enough for the symbol hint and mnemonic settings, because the builders read
        // them each time.
        cache.clear()
    }

    /**
     * Reads the number row setting again and drops the layouts built with the old value.
     */
    fun refreshNumberRow() {
        numberRow = AppPrefs.getInstance().keyboardSetting().numberRow().getValue()
        // Cached layouts still carry the old number row, so they are dropped as well.
        cache.clear()
    }

    private fun buildQwerty(): List<List<Key>> {
        val showSymbols = ThemeManager.prefs().symbolShow().getValue()
        val rows = ArrayList<List<Key>>()
        // With the number row on, the 26-key layout has five rows (digits, three letter rows,
        // bottom row); with it off, it has four.
        if (numberRow) {
            rows.add("1234567890".map { Key(it.toString(), it.toString()) })
        }
        // The second line of each letter key is the symbol its column carries on the number row.
        val hints = listOf("1234567890", "!@#\$%^&*(", "-_+=:;'")
        listOf("qwertyuiop", "asdfghjkl", "zxcvbnm").forEachIndexed { index, letters ->
            val row = ArrayList<Key>()
            // Shift and delete, at 1.5 each, frame the seven letters of the last row, so its
            // weights add up to 10, the same as the ten-key top row. The middle row adds up to 9.
            if (index == 2) row.add(Key(KEY_SHIFT, "⇧", weight = 1.5f))
            letters.forEachIndexed { i, c ->
                row.add(Key(c.toString(), c.toString(), if (showSymbols) hints[index][i].toString() else ""))
            }
            if (index == 2) row.add(Key(KEY_DELETE, "⌫", weight = 1.5f))
            rows.add(row)
        }
        // The bottom row's weights add up to 1.5 + 1 + 4 + 1 + 1.5 = 9.
        rows.add(bottomRow())
        return rows
    }

    private fun buildNineKey(): List<List<Key>> {
        val mnemonic = ThemeManager.prefs().mnemonic().getValue()
        // Indexing by digit - 1 covers keypad digits 1 to 9. Digit 1 has no letters and becomes a
        // comma key.
        val groups = listOf("", "abc", "def", "ghi", "jkl", "mno", "pqrs", "tuv", "wxyz")
        val rows = ArrayList<List<Key>>()
        for (r in 0 until 3) {
            val row = ArrayList<Key>()
            for (c in 0 until 3) {
                // Example: r = 2, c = 0 gives digit 7 and groups[6] "pqrs". That is a key with
                // code "pqrs", label PQRS and hint 7 when mnemonics are on.
                val digit = r * 3 + c + 1
                val letters = groups[digit - 1]
                if (letters.isEmpty()) {
                    row.add(Key("，", "，"))
                } else {
                    // The key types its letter group, whose letters the engine offers; the digit
                    // is shown as a mnemonic when that setting is on.
                    row.add(Key(letters, letters.uppercase(), if (mnemonic) digit.toString() else ""))
                }
            }
            // A fourth key closes each row: delete on the first row, 。 on the second, ？ on the
            // third.
            row.add(if (r == 0) Key(KEY_DELETE, "⌫") else if (r == 1) Key("。", "。") else Key("？", "？"))
            rows.add(row)
        }
        rows.add(bottomRow())
        return rows
    }

    private fun bottomRow(): List<Key> = listOf(
        Key(KEY_SYMBOL, "符", weight = 1.5f),
        Key("，", "，"),
        Key(KEY_SPACE, "空格", weight = 4f),
        Key("。", "。"),
        Key(KEY_ENTER, "换行", weight = 1.5f)
    )

    companion object {
        // The brace codes differ from every code the builders give typed keys, which are single
        // characters or letter groups, so a code tells a function key apart from text.
        const val KEY_SHIFT = "{shift}"
        const val KEY_DELETE = "{delete}"
        const val KEY_SYMBOL = "{symbol}"
        const val KEY_SPACE = "{space}"
        const val KEY_ENTER = "{enter}"

        // by lazy is synchronized by default, so concurrent first calls still make one instance.
        private val sharedInstance by lazy { KeyboardLoaderUtil() }

        @JvmStatic
        fun getInstance(): KeyboardLoaderUtil = sharedInstance
    }
}
