/*
 * Stand-in for the keyboard's pinyin decoding engine (not in the tree, and no registry serves it);
 * it decodes nothing.
 */
package engine

/**
 * Stand-in for the pinyin decoder: it keeps the letters typed so far and offers them, unchanged, as
 * the first candidate. A 9-key key types its letter group: the group's first letter is composed,
 * and each letter of the group is offered in that place.
 */
object InputEngine {
    private val composing = StringBuilder()
    private var lastGroup = ""

    fun reset() {
        composing.setLength(0)
        lastGroup = ""
    }

    /**
     * One letter, or a 9-key key's letter group.
     */
    fun input(letters: String) {
        composing.append(letters[0])
        lastGroup = letters
    }

    /**
     * Removes the last typed letter; false when nothing was being composed.
     */
    fun deleteLast(): Boolean {
        if (composing.isEmpty()) return false
        composing.setLength(composing.length - 1)
        lastGroup = ""
        return true
    }

    fun isComposing(): Boolean = composing.isNotEmpty()

    fun composingText(): String = composing.toString()

    fun candidates(): List<String> = when {
        composing.isEmpty() -> emptyList()
        lastGroup.length < 2 -> listOf(composing.toString())
        else -> lastGroup.map { composing.substring(0, composing.length - 1) + it }
    }
}
