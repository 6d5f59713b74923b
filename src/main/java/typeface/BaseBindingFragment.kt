/*
 * The companion serves as the preference converter: a constant is stored by its name and read back
 * with enumValueOf, which throws IllegalArgumentException for an unknown name.
 */
package typeface

import com.valmetia.imemodule.view.preference.TypedPreference.Converter

/**
 * The decorative typefaces of the candidates bar.
 */
enum class BaseBindingFragment {
    Disabled,
    Mars;

    companion object : Converter<BaseBindingFragment> {
        override fun decode(raw: String) = enumValueOf<BaseBindingFragment>(raw)
    }
}
