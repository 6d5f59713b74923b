/*
 * Turns taps on keyboard menu options into keyboard changes. Most branches either flip a stored
 * setting and rebuild the layout for the current InputState mode, or switch KeyboardManager to
 * another container and then set up whichever container became current. A few branches start
 * activities instead. Everything goes through shared singletons such as KeyboardManager, AppPrefs,
 * ThemeManager, Environment, KeyboardLoaderUtil and InputState, and the object keeps no fields.
 * The three help screens are stored in InputState as modes 32768, 36864 and 37120, and the
 * HelpInputMethod branch checks for these values when it restores the previous mode.
 */
package com.mibelix.input.lovekeyboard

import android.content.ComponentName
import android.content.Intent
import com.mibelix.input.BaseApplication
import com.mibelix.input.aiui.activity.SplashActivity
import com.mibelix.input.aiui.activity.main.ShowInputMethodPickerActivity
import com.mibelix.input.aiui.activity.mine.SetActivity
import com.mibelix.input.utils.SPUtils
import com.mibelix.input.utils.StringUtil
import com.mibelix.input.utils.UmengUtil
import com.valmetia.imemodule.application.CustomSettings
import com.valmetia.imemodule.application.ImeSdkApplication
import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.prefs.AppPrefs
import com.valmetia.imemodule.ui.utils.SettingsLauncher
import com.valmetia.imemodule.utils.KeyboardLoaderUtil
import log.Logger
import com.valmetia.imemodule.view.keyboard.KeyboardManager
import com.valmetia.imemodule.view.keyboard.container.CandidatesContainer
import com.valmetia.imemodule.view.keyboard.container.ClipBoardContainer
import com.valmetia.imemodule.view.keyboard.container.SettingsContainer
import com.valmetia.imemodule.view.keyboard.container.SymbolContainer
import engine.InputEngine
import environment.Environment
import menu.AgeOptionAdapter
import menu.EmojiType
import state.InputState
import typeface.BaseBindingFragment

/**
 * 设置菜单处理器
 * 负责处理所有设置模式菜单按钮的点击事件
 */
object SettingsMenuHandler {
    
    /**
     * 重新加载并刷新整个键盘
     */
    @JvmStatic
    fun reloadKeyboard() {
        // Any exception is swallowed, so callers never see a failure. If updateLayout throws,
        // refresh is skipped.
        try {
            val mKeyboardManager = KeyboardManager.getInstance()
            mKeyboardManager.updateLayout(InputState.mode())
            mKeyboardManager.refresh()
        } catch (ignored: Exception) {
        }
    }
    
    /**
     * 处理设置菜单按钮的点击事件
     */
    @JvmStatic
    fun onSettingsMenuClick(inputView: MyInputView, skbMenuMode: AgeOptionAdapter) {
        // Options with no branch reach the empty else and do nothing.
        when (skbMenuMode) {
            AgeOptionAdapter.EmojiInput -> {
                Logger.debug("SettingsMenuClick", "EmojiInput: ")
                // Toggles the stored flag by writing back the negation of its current value. The
                // input engine is then reset before the layout is rebuilt.
                AppPrefs.getInstance().inputSetting().emojiInput().setValue(
                    !AppPrefs.getInstance().inputSetting().emojiInput().getValue()
                )
                InputEngine.reset()
                KeyboardManager.getInstance().updateLayout(InputState.mode())
            }
            AgeOptionAdapter.HelpInputMethod -> {
                // 恢复到之前选择的模式
                val previousMode = AppPrefs.getInstance().internal().inputMode().getValue()
                
                try {
                    // Restoring one of the three help modes would reopen a help screen, so those
                    // values fall back to mode 4096 with the QWERTY container. For example, a
                    // saved 36864 gives 4096, while any other saved value is set as it is and the
                    // layout is rebuilt.
                    if (previousMode != 32768 && previousMode != 36864 && previousMode != 37120) {
                        // 不是帮回复/帮润色/帮开场模式，直接恢复
                        InputState.setMode(previousMode)
                        KeyboardManager.getInstance().updateLayout(InputState.mode())
                    } else {
                        InputState.setMode(4096)
                        KeyboardManager.getInstance().switchContainer(KeyboardManager.ContainerType.QWERTY)
                    }
                } catch (e: Exception) {
                    // If either path throws, the same 4096 and QWERTY fallback is used.
                    InputState.setMode(4096)
                    KeyboardManager.getInstance().switchContainer(KeyboardManager.ContainerType.QWERTY)
                }
                Logger.debug("SettingsMenuClick", "onSettingsMenuClick::HelpInputMethod " + previousMode)
            }
            AgeOptionAdapter.HelpRecover -> {
                Logger.debug("SettingsMenuClick", "onSettingsMenuClick::帮回复")
                // The container is switched first and the mode is recorded after it. 32768 is one
                // of the values the HelpInputMethod branch treats as a help mode.
                KeyboardManager.getInstance().switchContainer(KeyboardManager.ContainerType.HelpRecover)
                InputState.setMode(32768)
                UmengUtil.exportEvent("键盘", "帮回复")
            }
            AgeOptionAdapter.HelpPolish -> {
                Logger.debug("SettingsMenuClick", "onSettingsMenuClick::帮润色")
                KeyboardManager.getInstance().switchContainer(KeyboardManager.ContainerType.HelpPolish)
                InputState.setMode(36864)
                UmengUtil.exportEvent("键盘", "帮润色")
            }
            AgeOptionAdapter.HelpStart -> {
                Logger.debug("SettingsMenuClick", "onSettingsMenuClick::帮开场")
                // The help-start screen opens only when the stored "protectionMinors" string is
                // empty. Otherwise SetActivity is started with extra key "1" and the container
                // stays as it is.
                if (StringUtil.isEmpty(SPUtils.get("protectionMinors", "") as String)) {
                    KeyboardManager.getInstance().switchContainer(KeyboardManager.ContainerType.HelpStart)
                    InputState.setMode(37120)
                } else {
                    val intent = Intent(BaseApplication.getInstance(), SetActivity::class.java)
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                    // application context, not from an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("key", "1")
                    BaseApplication.getInstance().startActivity(intent)
                }
                // The analytics event is sent in both branches, including when the screen is
                // blocked.
                UmengUtil.exportEvent("键盘", "帮开场")
            }
            AgeOptionAdapter.CandidatesMore -> {
                val mKeyboardManager = KeyboardManager.getInstance()
                mKeyboardManager.switchContainer(KeyboardManager.ContainerType.CANDIDATES)
                // The container is read back after the switch, and the type check means nothing is
                // shown unless it is really a CandidatesContainer.
                val keyboardView = mKeyboardManager.currentContainer
                if (keyboardView is CandidatesContainer) {
                    keyboardView.showCandidatesView()
                }
            }
            AgeOptionAdapter.EnableSystemInputMethodSettings -> {
                // Opens the input method picker screen from the IME's application context, in a
                // new task and kept out of recents.
                val intent = Intent(ImeSdkApplication.context, ShowInputMethodPickerActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_NEW_TASK)
                ImeSdkApplication.context.startActivity(intent)
            }
            AgeOptionAdapter.Emojicon, AgeOptionAdapter.Emoticon -> {
                // Both emoji options share this branch. Only Emoticon maps to EmojiType.Emoticon,
                // and Emojicon maps to EmojiType.Emojicon.
                val emojiType = if (skbMenuMode == AgeOptionAdapter.Emoticon) EmojiType.Emoticon else EmojiType.Emojicon
                val mKeyboardManager = KeyboardManager.getInstance()
                val view = mKeyboardManager.currentContainer
                // Tapping the emoji type that is already shown works as a toggle back to the
                // normal layout. Any other state switches to SYMBOL, shows the symbol bar and
                // loads the chosen type.
                if (view is SymbolContainer && view.getMenuMode() == emojiType) {
                    mKeyboardManager.updateLayout(InputState.mode())
                } else {
                    mKeyboardManager.switchContainer(KeyboardManager.ContainerType.SYMBOL)
                    inputView.mSkbCandidatesBarView.showSymbolBar()
                    val keyboardView = mKeyboardManager.currentContainer
                    if (keyboardView is SymbolContainer) {
                        keyboardView.setEmojisView(emojiType)
                    }
                }
            }
            AgeOptionAdapter.JianFan -> {
                // Flips the traditional Chinese setting, then resets the engine and rebuilds the
                // layout, in the same order as EmojiInput.
                val isChinese = AppPrefs.getInstance().inputSetting().traditionalChinese().getValue()
                AppPrefs.getInstance().inputSetting().traditionalChinese().setValue(!isChinese)
                InputEngine.reset()
                KeyboardManager.getInstance().updateLayout(InputState.mode())
            }
            // These three options hand off to SettingsLauncher using the IME application context.
            AgeOptionAdapter.Feedback -> SettingsLauncher.launchFeedback(ImeSdkApplication.context)
            AgeOptionAdapter.Handwriting -> SettingsLauncher.launchHandwriting(ImeSdkApplication.context)
            AgeOptionAdapter.Settings -> SettingsLauncher.launchSettings(ImeSdkApplication.context)
            AgeOptionAdapter.ClipBoard, AgeOptionAdapter.Phrases -> {
                val mKeyboardManager = KeyboardManager.getInstance()
                val view = mKeyboardManager.currentContainer
                // ClipBoard and Phrases share one container. If it is already showing the same
                // page, a tap goes back to the layout. If it shows the other page, it switches
                // pages in place. In any other state the container is switched first and then the
                // page is shown.
                if (view is ClipBoardContainer) {
                    if (view.getMenuMode() == skbMenuMode) {
                        // 再次点击切换回默认界面
                        mKeyboardManager.updateLayout(InputState.mode())
                    } else {
                        view.showClipBoardView(skbMenuMode)
                    }
                } else {
                    mKeyboardManager.switchContainer(KeyboardManager.ContainerType.ClipBoard)
                    val keyboardView = mKeyboardManager.currentContainer
                    if (keyboardView is ClipBoardContainer) {
                        keyboardView.showClipBoardView(skbMenuMode)
                    }
                }
                Logger.debug("onSettingsMenuClick", "updateCandidateBar")
                // The candidate bar is updated after every one of the three paths.
                inputView.updateCandidateBar()
            }
            AgeOptionAdapter.Custom -> {
                Logger.debug("SettingsMenuClick", "Custom: ")
                val km = KeyboardManager.getInstance()
                km.switchContainer(KeyboardManager.ContainerType.SETTINGS)
                val view = km.currentContainer
                // Custom and SwitchKeyboard both use the SETTINGS container and differ only in
                // which view they ask it to show.
                if (view is SettingsContainer) {
                    view.showCustomView(true)
                }
            }
            AgeOptionAdapter.CloseSKB -> inputView.hideKeyboard()
            AgeOptionAdapter.DarkTheme -> {
                // Picks the configured light theme when the active theme is dark, and the
                // configured dark theme otherwise. The keyboard is then refreshed before the
                // layout is rebuilt.
                val bool = ThemeManager.activeTheme().isDark()
                ThemeManager.switchTheme(
                    if (bool) ThemeManager.prefs().lightTheme().getValue()
                    else ThemeManager.prefs().darkTheme().getValue()
                )
                val mKeyboardManager = KeyboardManager.getInstance()
                mKeyboardManager.refresh()
                mKeyboardManager.updateLayout(InputState.mode())
            }
            AgeOptionAdapter.KeyboardHeight -> {
                val mKeyboardManager = KeyboardManager.getInstance()
                mKeyboardManager.updateLayout(InputState.mode())
                val keyboardView = mKeyboardManager.currentContainer
                // The !! throws NullPointerException if no container is current after the layout
                // update.
                keyboardView!!.refreshLayout()
            }
            AgeOptionAdapter.SettingsMenu -> {
                Logger.debug("SettingsMenuClick", "SettingsMenu: ")
                // Starts SplashActivity in a new task, the way the launcher would, with
                // RESET_TASK_IF_NEEDED applied to the app's task.
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                intent.component = ComponentName(inputView.context, SplashActivity::class.java)
                inputView.context.startActivity(intent)
            }
            AgeOptionAdapter.SwitchKeyboard -> {
                Logger.debug("SettingsMenuClick", "SwitchKeyboard: ")
                val mKeyboardManager = KeyboardManager.getInstance()
                mKeyboardManager.switchContainer(KeyboardManager.ContainerType.SETTINGS)
                val keyboardView = mKeyboardManager.currentContainer
                if (keyboardView is SettingsContainer) {
                    keyboardView.showSwitchKeyboardView()
                }
            }
            AgeOptionAdapter.SymbolShow -> {
                val status = ThemeManager.prefs().symbolShow().getValue()
                ThemeManager.prefs().symbolShow().setValue(!status)
                // After the toggle, the loader cache is cleared before refresh and updateLayout.
                // Mnemonic, OneHanded and FloatKeyboard follow the same order.
                KeyboardLoaderUtil.getInstance().clearKeyboardCache()
                val mKeyboardManager = KeyboardManager.getInstance()
                mKeyboardManager.refresh()
                mKeyboardManager.updateLayout(InputState.mode())
            }
            AgeOptionAdapter.Mnemonic -> {
                val status = ThemeManager.prefs().mnemonic().getValue()
                ThemeManager.prefs().mnemonic().setValue(!status)
                KeyboardLoaderUtil.getInstance().clearKeyboardCache()
                val mKeyboardManager = KeyboardManager.getInstance()
                mKeyboardManager.refresh()
                mKeyboardManager.updateLayout(InputState.mode())
            }
            AgeOptionAdapter.NumberRow -> {
                val status = AppPrefs.getInstance().keyboardSetting().numberRow().getValue()
                AppPrefs.getInstance().keyboardSetting().numberRow().setValue(!status)
                // Number row changes call refreshNumberRow on the loader instead of clearing the
                // whole keyboard cache.
                KeyboardLoaderUtil.getInstance().refreshNumberRow()
                val mKeyboardManager = KeyboardManager.getInstance()
                mKeyboardManager.refresh()
                mKeyboardManager.updateLayout(InputState.mode())
            }
            AgeOptionAdapter.FlowerTypeface -> {
                // The comparison is by identity, so Disabled becomes Mars and any other value
                // becomes Disabled.
                CustomSettings.flowerTypeface =
                    if (CustomSettings.flowerTypeface === BaseBindingFragment.Disabled) 
                        BaseBindingFragment.Mars 
                    else BaseBindingFragment.Disabled
                // The candidate bar picks up the new typeface before the layout is rebuilt.
                inputView.mSkbCandidatesBarView.updateFlowerTypeface()
                KeyboardManager.getInstance().updateLayout(InputState.mode())
            }
            AgeOptionAdapter.OneHanded -> {
                AppPrefs.getInstance().keyboardSetting().oneHanded().setValue(
                    !AppPrefs.getInstance().keyboardSetting().oneHanded().getValue()
                )
                // Environment is refreshed before the cache is cleared, so anything loaded after
                // the clear runs with the refreshed environment.
                Environment.getInstance().refresh()
                KeyboardLoaderUtil.getInstance().clearKeyboardCache()
                val mKeyboardManager = KeyboardManager.getInstance()
                mKeyboardManager.refresh()
                mKeyboardManager.updateLayout(InputState.mode())
            }
            AgeOptionAdapter.FloatKeyboard -> {
                // The floating state is kept in Environment, not AppPrefs, and is toggled there,
                // then it follows the same refresh order as OneHanded.
                val environment = Environment.getInstance()
                val status = environment.isFloating()
                environment.setFloating(!status)
                environment.refresh()
                KeyboardLoaderUtil.getInstance().clearKeyboardCache()
                val mKeyboardManager = KeyboardManager.getInstance()
                mKeyboardManager.refresh()
                mKeyboardManager.updateLayout(InputState.mode())
            }
            AgeOptionAdapter.LockEnglish -> {
                // Only the layout is rebuilt here. There is no engine reset, cache clear or
                // refresh.
                val isChinese = AppPrefs.getInstance().keyboardSetting().lockEnglish().getValue()
                AppPrefs.getInstance().keyboardSetting().lockEnglish().setValue(!isChinese)
                KeyboardManager.getInstance().updateLayout(InputState.mode())
            }
            else -> {}
        }
    }
}
