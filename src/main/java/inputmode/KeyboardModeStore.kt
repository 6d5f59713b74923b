/*
 * The flags are read from the stored input mode once, when the object is first used; later writes
 * change only this in-memory value, not the preference.
 */
package inputmode

import com.valmetia.imemodule.prefs.AppPrefs

/**
 * The live input mode of the keyboard. It starts from the stored layout flags.
 * 4096 is the 26-key keyboard, 8192 the 9-key one; 32768, 36864 and 37120 are the 帮回复, 帮润色 and
 * 帮开场 panels.
 */
object KeyboardModeStore {
    var flags: Int = AppPrefs.getInstance().internal().inputMode().getValue()
}
