/*
 * Refreshes the shared KeyboardManager and then rebuilds its panels through LoveKeyboardHelper, so
 * the rebuild always runs on the refreshed state.
 */
package com.mibelix.input.lovekeyboard

import com.valmetia.imemodule.view.keyboard.KeyboardManager

/**
 * Lets the app's screens refresh the running keyboard after the user's settings change.
 */
object LoveKeyboardManager {

    /**
     * The keyboard and its panels take the stored gender and theme again.
     */
    @JvmStatic
    fun refresh() {
        KeyboardManager.getInstance().refresh()
        LoveKeyboardHelper.reset()
    }
}
