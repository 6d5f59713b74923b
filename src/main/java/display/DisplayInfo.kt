/*
 * One shared instance whose only method returns the height Environment holds, so it always
 * reflects the latest refresh.
 */
package display

import environment.Environment

/**
 * The keyboard height as the 帮开场 panel reads it.
 */
class DisplayInfo private constructor() {
    fun getKeyboardHeight(): Int = Environment.getInstance().skbHeight

    companion object {
        private val sharedInstance = DisplayInfo()

        @JvmStatic
        fun getInstance(): DisplayInfo = sharedInstance
    }
}
