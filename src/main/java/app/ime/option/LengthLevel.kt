/*
 * Three length levels for a typed preference; decode needs the exact constant name and throws
 * IllegalArgumentException otherwise.
 */
package app.ime.option

import com.valmetia.imemodule.view.preference.TypedPreference.Converter

enum class LengthLevel {
    SHORT,
    MEDIUM,
    LONG;

    companion object : Converter<LengthLevel> {
        override fun encode(value: LengthLevel) = super.encode(value)
        override fun decode(raw: String) = enumValueOf<LengthLevel>(raw)
    }
}
