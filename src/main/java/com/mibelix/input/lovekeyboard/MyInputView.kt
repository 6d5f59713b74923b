/*
 * Adds clipboard handling and the settings menu to the keyboard module's InputView. A single
 * listener instance is registered while the view is attached to a window and removed when it is
 * detached. Each clipboard change is passed on only when a business callback is set. Only one
 * callback is held at a time, and a new one replaces the last.
 */
package com.mibelix.input.lovekeyboard

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import com.mibelix.input.manager.ClipboardHelper
import com.valmetia.imemodule.view.keyboard.InputView
import menu.AgeOptionAdapter

/**
 * The keyboard module's input view with the app's panels and menu handling. Text copied while it
 * is shown is handed to the registered business callback (the 帮回复 paste field), through the
 * app's clipboard consent.
 */
@SuppressLint("ViewConstructor")
class MyInputView(context: Context, service: MyInputMethodService) :
    InputView(context, service, ContainerFactory()) {

    private var bizCallBack: ((String?) -> Unit)? = null

    private val clipChangedListener = ClipboardManager.OnPrimaryClipChangedListener {
        // The callback is read into a local once, so the one present when the clip changed gets
        // the text even if it is replaced while the request runs. With no callback set, nothing is
        // requested.
        val callBack = bizCallBack
        if (callBack != null) {
            ClipboardHelper.getInstance().requestClipboardText(context) { text -> callBack(text) }
        }
    }

    fun setBizCallBackListener(listener: (String?) -> Unit) {
        bizCallBack = listener
    }

    override fun onSettingsMenuClick(mode: AgeOptionAdapter) {
        SettingsMenuHandler.onSettingsMenuClick(this, mode)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The same field instance is added here and removed on detach, so the removal matches.
        // Without it, the system clipboard would keep calling a detached view.
        clipboard().addPrimaryClipChangedListener(clipChangedListener)
    }

    override fun onDetachedFromWindow() {
        clipboard().removePrimaryClipChangedListener(clipChangedListener)
        super.onDetachedFromWindow()
    }

    private fun clipboard(): ClipboardManager =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
}
