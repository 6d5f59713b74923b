/*
 * Keeps doubles in a last-in-first-out array that push grows by about a fifth when full, with top
 * indexing the newest element and -1 meaning empty.
 */
package app.stack

import java.util.EmptyStackException

class DoubleStack @JvmOverloads constructor(
        capacity: Int = 5
) {

    init {
        require(!(capacity <= 0)) { "Stack's capacity must be positive" }
    }

    private var elements = DoubleArray(capacity)
    private var top = -1

    fun pop(): Double {
        if (top == -1) {
            throw EmptyStackException()
        }
        return elements[top--]
    }

    fun size() = top + 1

    fun push(value: Double) {
        if (top + 1 == elements.size) {
            val oldElements = elements
            // The +1 keeps small arrays growing: capacity 1 becomes 2, and capacity 5 becomes 7.
            elements = DoubleArray((1.2 * elements.size).toInt() + 1)
            System.arraycopy(oldElements, 0, elements, 0, oldElements.size)
        }
        elements[++top] = value
    }
}
