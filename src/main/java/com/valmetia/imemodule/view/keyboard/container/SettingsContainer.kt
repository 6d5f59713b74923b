/*
 * Shows one of two lists in a four-column grid, chosen by showCustomView. One is the settings
 * entries, passed to InputView.onSettingsMenuClick on tap. The other is the keyboard choice, which
 * stores the picked layout and switches to it. Marks for switched-on settings are worked out from
 * the stored preferences when the list is built, so they change only when the list is shown again.
 */
package com.valmetia.imemodule.view.keyboard.container

import android.annotation.SuppressLint
import android.content.Context
import com.valmetia.imemodule.application.CustomSettings
import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.prefs.AppPrefs
import com.valmetia.imemodule.prefs.ImePrefs
import com.valmetia.imemodule.view.keyboard.InputView
import com.valmetia.imemodule.view.keyboard.KeyboardManager
import environment.Environment
import menu.AgeOptionAdapter
import state.InputState
import typeface.BaseBindingFragment

/**
 * The keyboard's settings (each entry goes to the input view's menu handling, switches show a mark
 * when on) or the choice between the 26-key and the 9-key keyboard.
 */
@SuppressLint("ViewConstructor")
class SettingsContainer(context: Context, inputView: InputView) : ListContainer(context, inputView, 4) {

    /**
     * Matches the shown settings list, so a position picks the entry tapped; it is empty while the
     * keyboard choice is shown.
     */
    private var entries: List<AgeOptionAdapter> = emptyList()
    /**
     * True while the keyboard choice is shown.
     */
    private var switchView = false

    /**
     * Shows the settings entries when [show] is true, the keyboard choice otherwise.
     */
    fun showCustomView(show: Boolean) {
        switchView = !show
        if (show) {
            entries = CUSTOM_ENTRIES
            // For example, with English locked the LockEnglish item reads its label plus " ✓".
            setItems(entries.map { if (isOn(it)) it.label + " ✓" else it.label })
        } else {
            entries = emptyList()
            // Three items: the two keyboard labels, then the system input method settings entry at
            // position 2.
            setItems(KEYBOARDS.map { it.first } + AgeOptionAdapter.EnableSystemInputMethodSettings.label)
        }
    }

    fun showSwitchKeyboardView() {
        showCustomView(false)
    }

    override fun onItemClick(position: Int) {
        if (!switchView) {
            inputView.onSettingsMenuClick(entries[position])
            return
        }
        // Positions past the keyboards belong to the settings entry appended after them.
        if (position >= KEYBOARDS.size) {
            inputView.onSettingsMenuClick(AgeOptionAdapter.EnableSystemInputMethodSettings)
            return
        }
        // The same values the setup screen stores: the layout flags and the keyboard's name.
        val (_, name, mode) = KEYBOARDS[position]
        // For example, position 1 stores "t9_pinyin" and the flags 8209 (8192 or 0x11).
        val settings = ImePrefs.INSTANCE.profile().settings()
        settings.layout().setFlags(mode)
        settings.input().setKeyboardName(name)
        // InputState is set first, so later returns through backToKeyboard use the new mode.
        // updateLayout then shows the 9-key keyboard for 8209 because it has the 8192 bit.
        InputState.setMode(mode)
        KeyboardManager.getInstance().updateLayout(mode)
    }

    /**
     * Each entry's state is read fresh from its preference; entries not listed below count as off
     * and never get a mark.
     */
    private fun isOn(entry: AgeOptionAdapter): Boolean {
        val keyboard = AppPrefs.getInstance().keyboardSetting()
        val input = AppPrefs.getInstance().inputSetting()
        return when (entry) {
            AgeOptionAdapter.NumberRow -> keyboard.numberRow().getValue()
            AgeOptionAdapter.OneHanded -> keyboard.oneHanded().getValue()
            AgeOptionAdapter.LockEnglish -> keyboard.lockEnglish().getValue()
            AgeOptionAdapter.EmojiInput -> input.emojiInput().getValue()
            AgeOptionAdapter.JianFan -> input.traditionalChinese().getValue()
            AgeOptionAdapter.SymbolShow -> ThemeManager.prefs().symbolShow().getValue()
            AgeOptionAdapter.Mnemonic -> ThemeManager.prefs().mnemonic().getValue()
            AgeOptionAdapter.DarkTheme -> ThemeManager.activeTheme().isDark()
            AgeOptionAdapter.FloatKeyboard -> Environment.getInstance().isFloating()
            // Any typeface setting other than Disabled counts as on.
            AgeOptionAdapter.FlowerTypeface -> CustomSettings.flowerTypeface !== BaseBindingFragment.Disabled
            else -> false
        }
    }

    private companion object {
        /**
         * 18 entries in on-screen order, so four columns give five rows with two in the last.
         */
        val CUSTOM_ENTRIES = listOf(
            AgeOptionAdapter.SwitchKeyboard, AgeOptionAdapter.NumberRow, AgeOptionAdapter.SymbolShow,
            AgeOptionAdapter.Mnemonic, AgeOptionAdapter.LockEnglish, AgeOptionAdapter.JianFan,
            AgeOptionAdapter.EmojiInput, AgeOptionAdapter.DarkTheme, AgeOptionAdapter.OneHanded,
            AgeOptionAdapter.FloatKeyboard, AgeOptionAdapter.KeyboardHeight, AgeOptionAdapter.FlowerTypeface,
            AgeOptionAdapter.Phrases, AgeOptionAdapter.Emoticon, AgeOptionAdapter.Handwriting,
            AgeOptionAdapter.Feedback, AgeOptionAdapter.Settings, AgeOptionAdapter.SettingsMenu
        )

        // Label, stored keyboard name and layout flags of each keyboard.
        val KEYBOARDS = listOf(
            Triple("26键", "pinyin", 4096 or 0x11),
            Triple("九宫格", "t9_pinyin", 8192 or 0x11)
        )
    }
}
