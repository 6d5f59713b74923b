/*
 * Keeps one app-wide manager that maps container types to containers, built on first use for the
 * single attached InputView, and tells that view which one to show. Callers pass an input mode to
 * updateLayout and typeOf turns it into a type. switchContainer then builds or reuses the
 * container, shows it, calls its updateData and refreshes the candidates bar. The cache and
 * currentContainer belong to the attached view and are cleared whenever the view changes or reset
 * is called.
 */
package com.valmetia.imemodule.view.keyboard

import com.valmetia.imemodule.view.keyboard.container.BaseContainer
import com.valmetia.imemodule.view.keyboard.container.CandidatesContainer
import com.valmetia.imemodule.view.keyboard.container.ClipBoardContainer
import com.valmetia.imemodule.view.keyboard.container.SettingsContainer
import com.valmetia.imemodule.view.keyboard.container.SymbolContainer
import com.valmetia.imemodule.view.keyboard.container.TextKeyboardContainer

/**
 * Shows one container at a time in the keyboard area of the current input view. Containers are
 * built on first use and kept until [reset]; the app's panels come from the input view's
 * container factory.
 */
class KeyboardManager private constructor() {

    enum class ContainerType {
        QWERTY,
        T9,
        CANDIDATES,
        SYMBOL,
        ClipBoard,
        SETTINGS,
        HelpRecover,
        HelpPolish,
        HelpStart
    }

    private var inputView: InputView? = null
    /**
     * Holds at most one container per type. A type whose creation returned null is not stored, so
     * it is tried again on the next switch.
     */
    private val containers = HashMap<ContainerType, BaseContainer>()

    var currentContainer: BaseContainer? = null
        private set

    /**
     * A new input view replaces the old one, and the containers built for the old one are dropped.
     */
    fun attach(view: InputView) {
        // Attaching the same view again keeps the cache.
        if (inputView === view) return
        inputView = view
        containers.clear()
        currentContainer = null
    }

    fun detach(view: InputView) {
        // A detach from a view that is no longer attached is ignored, so an old view cannot clear
        // a newer view's containers.
        if (inputView !== view) return
        inputView = null
        containers.clear()
        currentContainer = null
    }

    /**
     * Nothing happens without an input view, or when the app supplies no panel for the type.
     */
    fun switchContainer(type: ContainerType) {
        val view = inputView ?: return
        // Reuses the cached container or else builds and caches one. A null build leaves both the
        // shown container and currentContainer unchanged.
        val container = containers[type] ?: createContainer(view, type)?.also { containers[type] = it } ?: return
        currentContainer = container
        view.showContainer(container)
        // Runs on every switch, not only the first, so a container can reset its content each time
        // it is shown; SymbolContainer goes back to its symbols.
        container.updateData()
        view.updateCandidateBar()
    }

    /**
     * Shows the container of an input mode: the three panel modes by their exact values, then the
     * 9-key keyboard for the 8192 bit and the 26-key keyboard for anything else.
     */
    fun updateLayout(mode: Int) {
        switchContainer(typeOf(mode))
    }

    /**
     * The input view and every container built so far take the current theme, size and settings.
     */
    fun refresh() {
        inputView?.applySize()
        inputView?.applyTheme()
        // Every cached container is told, including those not shown, so none keeps the old look
        // when switched back to.
        for (container in containers.values) {
            container.onThemeChanged()
        }
    }

    /**
     * Drops the containers, so the next switch builds them again.
     */
    fun reset() {
        containers.clear()
        currentContainer = null
        // The shown container is also taken out of the keyboard area, which stays empty until the
        // next switch.
        inputView?.clearContainer()
    }

    private fun createContainer(view: InputView, type: ContainerType): BaseContainer? {
        val context = view.context
        return when (type) {
            ContainerType.QWERTY -> TextKeyboardContainer(context, view, false)
            ContainerType.T9 -> TextKeyboardContainer(context, view, true)
            ContainerType.CANDIDATES -> CandidatesContainer(context, view)
            ContainerType.SYMBOL -> SymbolContainer(context, view)
            ContainerType.ClipBoard -> ClipBoardContainer(context, view)
            ContainerType.SETTINGS -> SettingsContainer(context, view)
            // These three types come from the app's container factory; without a factory the
            // result is null.
            ContainerType.HelpRecover -> view.containerFactory?.createMainContainer(context, view)
            ContainerType.HelpStart -> view.containerFactory?.createCandidateContainer(context, view)
            ContainerType.HelpPolish -> view.containerFactory?.createSymbolContainer(context, view)
        }
    }

    companion object {
        /**
         * Built on first use. Kotlin's lazy is synchronized by default, so only one instance is
         * ever made.
         */
        private val sharedInstance by lazy { KeyboardManager() }

        @JvmStatic
        fun getInstance(): KeyboardManager = sharedInstance

        /**
         * Exact values are tested before the bit test. For example, 8209 (8192 or 0x11) has the
         * 8192 bit and gives T9, 4113 (4096 or 0x11) lacks it and gives QWERTY, and 32768 gives
         * HelpRecover.
         */
        private fun typeOf(mode: Int): ContainerType = when {
            mode == 32768 -> ContainerType.HelpRecover
            mode == 36864 -> ContainerType.HelpPolish
            mode == 37120 -> ContainerType.HelpStart
            mode and 8192 != 0 -> ContainerType.T9
            else -> ContainerType.QWERTY
        }
    }
}
