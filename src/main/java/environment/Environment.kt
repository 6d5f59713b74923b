/*
 * Holds the screen width and the keyboard width and height in one lazily created instance. The
 * first getInstance call computes them, and later calls see the same values until refresh runs
 * again. setFloating only records the flag, so the sizes change at the next refresh.
 */
package environment

import com.valmetia.imemodule.application.ImeSdkApplication
import com.valmetia.imemodule.prefs.AppPrefs

/**
 * Sizes of the keyboard, worked out from the screen and the one-handed and floating settings.
 */
class Environment private constructor() {
    var screenWidth = 0
        private set
    var skbWidth = 0
        private set
    var skbHeight = 0
        private set
    private var floating = false

    init {
        refresh()
    }

    fun isFloating(): Boolean = floating

    fun setFloating(floating: Boolean) {
        this.floating = floating
    }

    /**
     * The keyboard area takes 30% of the screen height in portrait and 45% in landscape; one-handed
     * and floating keyboards take 80% of the width, and a floating one 85% of the height.
     */
    fun refresh() {
        val metrics = ImeSdkApplication.context.resources.displayMetrics
        screenWidth = metrics.widthPixels
        val portrait = metrics.heightPixels >= metrics.widthPixels
        // Portrait means height at least width; e.g. a 1080×2340 screen gives 702 pixels, and
        // 2340×1080 gives 486.
        var height = (metrics.heightPixels * if (portrait) 0.3f else 0.45f).toInt()
        var width = metrics.widthPixels
        if (floating || AppPrefs.getInstance().keyboardSetting().oneHanded().getValue()) {
            // For example, 1080 becomes 864.
            width = (width * 0.8f).toInt()
        }
        if (floating) {
            // This shrinks the height already chosen, e.g. 702 becomes 596 after truncation.
            height = (height * 0.85f).toInt()
        }
        skbWidth = width
        skbHeight = height
    }

    companion object {
        private val sharedInstance by lazy { Environment() }

        @JvmStatic
        fun getInstance(): Environment = sharedInstance
    }
}
