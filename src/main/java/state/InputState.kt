/*
 * Static accessors for Java callers; a mode set here changes only the in-memory flags, never the
 * stored preference.
 */
package state

import inputmode.KeyboardModeStore

/**
 * Reads and sets the live input mode kept by [KeyboardModeStore].
 */
object InputState {
    @JvmStatic
    fun mode(): Int = KeyboardModeStore.flags

    @JvmStatic
    fun setMode(mode: Int) {
        KeyboardModeStore.flags = mode
    }
}
