/*
 * Turns showSoftInputOnFocus off in init, which runs for both constructors @JvmOverloads provides,
 * so fields inflated from XML and fields built in code behave alike.
 */
package com.valmetia.imemodule.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

/**
 * A text field inside the keyboard. The keyboard itself types into it, so focusing it does not ask
 * for another soft keyboard.
 */
class ImeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    EditText(context, attrs) {

    init {
        showSoftInputOnFocus = false
    }
}
