/*
 * Holds the candidates bar and the keyboard area, and turns key actions into edits of the focused
 * field through the service's current input connection. Letters pass through InputEngine: its
 * composing text is mirrored into the field and its candidates fill the bar. Every path that
 * commits text resets the engine and refreshes the bar, which keeps field, bar and engine in step.
 * KeyboardManager is given this view on construction and calls back into showContainer,
 * clearContainer, applySize and applyTheme.
 */
package com.valmetia.imemodule.view.keyboard

import android.annotation.SuppressLint
import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.keyboard.factory.ContainerFactory
import com.mibelix.input.lovekeyboard.MyInputMethodService
import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.prefs.AppPrefs
import com.valmetia.imemodule.view.CandidatesBar
import com.valmetia.imemodule.view.keyboard.container.BaseContainer
import com.valmetia.imemodule.view.keyboard.container.InputViewParent
import engine.InputEngine
import environment.Environment
import menu.AgeOptionAdapter
import state.InputState
import ui.binding.KeyboardContainerBinding

/**
 * The keyboard's window content: the candidates bar above the area where [KeyboardManager] shows
 * one container at a time. Key presses from the containers end up here and go to the focused
 * field through the service's input connection.
 */
@SuppressLint("ViewConstructor")
open class InputView(
    context: Context,
    val service: MyInputMethodService,
    val containerFactory: ContainerFactory?
) : RelativeLayout(context) {

    /**
     * Inflated straight into this layout (the attach flag is true), so the bar and the keyboard
     * area become its children.
     */
    private val binding = KeyboardContainerBinding.inflate(LayoutInflater.from(context), this, true)
    val mSkbCandidatesBarView: CandidatesBar = binding.candidatesBar
    private val keyboardParent: InputViewParent = binding.keyboardView

    init {
        binding.leftHolder.root.visibility = GONE
        binding.rightHolder.root.visibility = GONE
        // The bar is attached before KeyboardManager.attach, which drops any containers built for
        // an earlier input view.
        mSkbCandidatesBarView.attach(this)
        KeyboardManager.getInstance().attach(this)
        applySize()
        applyTheme()
    }

    /**
     * Called each time the keyboard is shown for a field: the composing text is dropped and the
     * container of the live mode is shown.
     */
    fun onStartInputView() {
        // Any composing left from the previous field is dropped, not committed.
        InputEngine.reset()
        // Environment is refreshed first because applySize and the containers read its skbWidth
        // and skbHeight.
        Environment.getInstance().refresh()
        applySize()
        KeyboardManager.getInstance().refresh()
        KeyboardManager.getInstance().updateLayout(InputState.mode())
        // updateLayout refreshes the bar only when a container is actually shown; this call
        // refreshes it in every case.
        updateCandidateBar()
    }

    /**
     * Menu entries chosen on the keyboard land here; the app's input view handles them.
     */
    open fun onSettingsMenuClick(mode: AgeOptionAdapter) {
    }

    fun updateCandidateBar() {
        mSkbCandidatesBarView.update()
    }

    fun hideKeyboard() {
        // Composed letters are committed before hiding, so they reach the field.
        finishComposing()
        service.requestHideSelf(0)
    }

    internal fun showContainer(container: BaseContainer) {
        keyboardParent.show(container)
    }

    internal fun clearContainer() {
        keyboardParent.removeAllViews()
    }

    /**
     * The keyboard area takes the height and width worked out by [Environment], centred.
     */
    internal fun applySize() {
        val environment = Environment.getInstance()
        // Inside a RelativeLayout subclass, LayoutParams is RelativeLayout.LayoutParams. Setting
        // the params back makes the area lay out again at the new size.
        val params = keyboardParent.layoutParams as LayoutParams
        params.width = environment.skbWidth
        params.height = environment.skbHeight
        params.addRule(CENTER_HORIZONTAL)
        keyboardParent.layoutParams = params
    }

    internal fun applyTheme() {
        val theme = ThemeManager.activeTheme()
        setBackgroundColor(theme.backgroundColor)
        mSkbCandidatesBarView.applyTheme(theme)
    }

    /**
     * Letters go to the engine and show as composing text, unless English is locked, in which
     * case a single letter is typed as it is (a 9-key group still goes to the engine to be picked).
     */
    fun typeLetters(letters: String) {
        // Only a single letter bypasses the engine. For example, with English locked "a" is typed
        // at once, while a 9-key group such as "abc" still goes to the engine.
        if (letters.length == 1 && AppPrefs.getInstance().keyboardSetting().lockEnglish().getValue()) {
            commitText(letters)
            return
        }
        InputEngine.input(letters)
        // New cursor position 1 puts the cursor just after the composing text. Without an input
        // connection the engine still takes the letters, but the field is unchanged.
        service.currentInputConnection?.setComposingText(InputEngine.composingText(), 1)
        updateCandidateBar()
    }

    /**
     * Types [text] after whatever is being composed.
     */
    fun commitText(text: String) {
        // If "ni" is being composed, commitText("，") first types "ni" and then "，".
        finishComposing()
        service.currentInputConnection?.commitText(text, 1)
    }

    fun chooseCandidate(candidate: String) {
        // The engine is reset before the commit, so the bar rebuilt below shows the menu instead
        // of old candidates. commitText replaces the field's composing region with the candidate.
        InputEngine.reset()
        service.currentInputConnection?.commitText(candidate, 1)
        updateCandidateBar()
    }

    fun deleteBackward() {
        // When deleteLast reports true, the composing text in the field is rewritten from the
        // engine. Otherwise a DEL key press is sent to the field.
        if (InputEngine.deleteLast()) {
            service.currentInputConnection?.setComposingText(InputEngine.composingText(), 1)
            updateCandidateBar()
        } else {
            service.sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL)
        }
    }

    fun space() {
        val candidates = InputEngine.candidates()
        if (candidates.isNotEmpty()) {
            // While composing, space picks the first candidate; otherwise it types a space.
            chooseCandidate(candidates[0])
        } else {
            commitText(" ")
        }
    }

    /**
     * With letters being composed, enter types them as they are; otherwise the field's action runs,
     * or a plain enter key is sent when it has none.
     */
    fun enter() {
        if (InputEngine.isComposing()) {
            chooseCandidate(InputEngine.composingText())
        } else if (!service.sendDefaultEditorAction(true)) {
            service.sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER)
        }
    }

    private fun finishComposing() {
        if (InputEngine.isComposing()) {
            // The composed letters are typed as they are, through the same path as a chosen
            // candidate.
            chooseCandidate(InputEngine.composingText())
        }
    }
}
