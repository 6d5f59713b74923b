/*
 * Lists the engine's candidates four to a row. The list is reloaded by showCandidatesView and
 * after each backspace, and a tap commits the candidate and switches back to the keyboard.
 */
package com.valmetia.imemodule.view.keyboard.container

import android.annotation.SuppressLint
import android.content.Context
import com.valmetia.imemodule.view.keyboard.InputView
import engine.InputEngine

/**
 * All candidates of the engine in a grid; choosing one types it and goes back to the keyboard.
 */
@SuppressLint("ViewConstructor")
class CandidatesContainer(context: Context, inputView: InputView) : ListContainer(context, inputView, 4) {

    /**
     * The list last shown, so a tapped position always matches the text on screen.
     */
    private var candidates: List<String> = emptyList()

    init {
        addBottomKey("⌫") {
            inputView.deleteBackward()
            // Reloaded after the deletion so the list follows the shorter composing text.
            showCandidatesView()
        }
    }

    fun showCandidatesView() {
        candidates = InputEngine.candidates()
        setItems(candidates)
    }

    override fun onItemClick(position: Int) {
        inputView.chooseCandidate(candidates[position])
        backToKeyboard()
    }
}
