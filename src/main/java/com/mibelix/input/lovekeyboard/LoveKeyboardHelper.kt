/*
 * Rebuilds the shared keyboard: KeyboardManager is reset first, then the layout is redrawn for the
 * input mode InputState holds at that moment.
 */
package com.mibelix.input.lovekeyboard

import com.valmetia.imemodule.view.keyboard.KeyboardManager
import state.InputState

/**
 * Rebuilds the keyboard's panels after the user's profile changes, since they read it when built.
 */
object LoveKeyboardHelper {

    @JvmStatic
    fun reset() {
        val manager = KeyboardManager.getInstance()
        manager.reset()
        manager.updateLayout(InputState.mode())
    }
}
