/*
 * Scroll direction preference that can check a signed scroll value against the chosen direction.
 */
package app.ime.option

import com.valmetia.imemodule.view.preference.TypedPreference.Converter

enum class ScrollDirection {
    Up,
    Down,
    Disabled;

    /**
     * Positive values match Down and negative values match Up; zero or Disabled never match.
     */
    fun matchesDirection(direction: Int): Boolean {
        return this != Disabled && direction != 0 && (direction > 0) == (this == Down)
    }

    companion object : Converter<ScrollDirection> {
        override fun encode(value: ScrollDirection) = super.encode(value)
        override fun decode(raw: String) = enumValueOf<ScrollDirection>(raw)
    }
}
