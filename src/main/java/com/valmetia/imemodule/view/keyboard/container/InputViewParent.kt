/*
 * Holds exactly one container at a time, filling the area, and first moves it here from any other
 * parent.
 */
package com.valmetia.imemodule.view.keyboard.container

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * The keyboard area of the input view; it holds the container being shown.
 */
class InputViewParent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun show(container: BaseContainer) {
        // If it is already the only child there is nothing to do, so the view is not detached and
        // attached again.
        if (container.parent === this && childCount == 1) return
        (container.parent as? ViewGroup)?.removeView(container)
        removeAllViews()
        addView(container, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
