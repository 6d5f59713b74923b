/*
 * Reloads the keyboard after its settings were changed elsewhere. It uses one shared instance
 * whose apply() refreshes the environment, the cached key layouts and the input engine, in that
 * order.
 */
package com.valmetia.imemodule.utils

import engine.InputEngine
import environment.Environment

/**
 * Puts settings written from outside the keyboard into effect.
 */
class ImeUtils private constructor() {

    /**
     * Sizes, key layouts and the composing text are worked out again from the stored settings.
     */
    fun apply() {
        Environment.getInstance().refresh()
        // Dropping the cached layouts makes the next getKeyRows rebuild them with the current
        // symbol and mnemonic settings. refreshNumberRow then also rereads the number row.
        KeyboardLoaderUtil.getInstance().clearKeyboardCache()
        KeyboardLoaderUtil.getInstance().refreshNumberRow()
        InputEngine.reset()
    }

    companion object {
        private val sharedInstance = ImeUtils()

        @JvmStatic
        fun instance(): ImeUtils = sharedInstance
    }
}
