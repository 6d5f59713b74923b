/*
 * Correction modes a typed preference stores; decode parses raw strings by exact constant name,
 * throwing on unknown ones.
 */
package app.ime.option

import com.valmetia.imemodule.view.preference.TypedPreference.Converter

enum class CorrectionMode {
    SENTENCE,
    OVERLAP,
    SENTENCE_OVERLAP;

    companion object : Converter<CorrectionMode> {
        override fun encode(value: CorrectionMode) = super.encode(value)
        override fun decode(raw: String) = enumValueOf<CorrectionMode>(raw)
    }
}
