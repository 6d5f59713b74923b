/*
 * Shared behaviour for panels drawn inside the keyboard view. The tip line is hidden by one posted
 * Runnable. A subclass that empties the field before a request keeps the old text in originalText,
 * so restoreOriginalText can put it back once. Theme changes reach onSkinChanged after the base
 * container's own handling.
 */
package com.mibelix.input.lovekeyboard

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.ExtractedTextRequest
import android.widget.TextView
import com.mibelix.input.aiui.activity.mine.VipCenterStreamlineActivity
import com.valmetia.imemodule.view.keyboard.InputView
import com.valmetia.imemodule.view.keyboard.container.BaseContainer

/**
 * Base of the app's panels shown inside the keyboard: a short tip line, the way to the VIP store,
 * a shake for the paste field, and a hook for the gender-dependent look.
 */
@SuppressLint("ViewConstructor")
open class BaseCustomContainer(context: Context, inputView: InputView) : BaseContainer(context, inputView) {
    private var tipView: TextView? = null
    /**
     * One Runnable hides whichever view showTip used last; reusing the same instance is what lets
     * removeCallbacks cancel a pending hide.
     */
    private val hideTip = Runnable { tipView?.visibility = View.GONE }

    /** The field's text, kept while a request that emptied the field runs. */
    @Volatile
    protected var originalText: String? = null

    /**
     * Shows [text] in the tip line for two seconds.
     */
    fun showTip(tipTv: TextView, text: String?) {
        // Cancelling the earlier hide first gives a tip shown 1.5 s after another its own full two
        // seconds.
        removeCallbacks(hideTip)
        tipView = tipTv
        tipTv.text = text
        tipTv.visibility = View.VISIBLE
        postDelayed(hideTip, 2000)
    }

    /**
     * Opens the short VIP store; the keyboard is not an activity, so it gets a new task.
     */
    fun showVip() {
        val intent = Intent(context, VipCenterStreamlineActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Puts the kept text back in place of what the field holds, once, after a request failed.
     */
    fun restoreOriginalText() {
        // Read and cleared before any other step, so a second failure callback finds null and does
        // nothing.
        val original = originalText ?: return
        originalText = null
        val ic = inputView.service.currentInputConnection ?: return
        val extractedText = ic.getExtractedText(ExtractedTextRequest(), 0) ?: return
        val length = extractedText.text.length
        ic.setSelection(length, length)
        // With the cursor at the end, deleting length characters on both sides removes the whole
        // field, e.g. 12 characters from position 12; the commit then leaves the cursor after the
        // restored text.
        ic.deleteSurroundingText(length, length)
        ic.commitText(original, 1)
    }

    fun playShakeAnimation(view: View) {
        // 6 dp in pixels: at density 2.0 the view swings 12 px left and right twice over 400 ms
        // and ends at 0.
        val shift = resources.displayMetrics.density * 6
        ObjectAnimator.ofFloat(view, "translationX", 0f, -shift, shift, -shift, shift, 0f)
            .setDuration(400)
            .start()
    }

    /**
     * The stored gender may have changed; panels whose look follows it update here.
     */
    open fun onSkinChanged() {
    }

    override fun onThemeChanged() {
        super.onThemeChanged()
        onSkinChanged()
    }
}
