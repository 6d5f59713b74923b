/*
 * Stand-in for the keyboard's pinyin decoding engine (not in the tree, and no registry serves it);
 * it decodes nothing.
 */
package engine

/**
 * Stand-in for the pinyin decoder: it keeps the letters typed so far and offers them, unchanged, as
 * the only candidate.
 */
object InputEngine {
    private val composing = StringBuilder()

    fun reset() {
        composing.setLength(0)
    }

    fun input(letters: String) {
        composing.append(letters)
    }

    /**
     * Removes the last typed letter; false when nothing was being composed.
     */
    fun deleteLast(): Boolean {
        if (composing.isEmpty()) return false
        composing.setLength(composing.length - 1)
        return true
    }

    fun isComposing(): Boolean = composing.isNotEmpty()

    fun composingText(): String = composing.toString()

    fun candidates(): List<String> = if (composing.isEmpty()) emptyList() else listOf(composing.toString())
}
