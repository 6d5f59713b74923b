/*
 * Runs the input method. It hands the keyboard module this service as its context, builds a
 * MyInputView whenever the system asks for an input view, and keeps that view told when input
 * starts. It also owns a lifecycle that panels can observe while the service lives. Input ends in
 * a fixed order: composing text is committed, the engine is reset, and only then does the
 * framework finish. On destroy the view is detached from KeyboardManager before the lifecycle
 * reaches DESTROYED.
 */
package com.mibelix.input.lovekeyboard

import android.inputmethodservice.InputMethodService
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.mibelix.input.network.bean.TextBean
import com.mibelix.input.utils.SPUtils
import com.valmetia.imemodule.application.ImeSdkApplication
import com.valmetia.imemodule.view.keyboard.KeyboardManager
import engine.InputEngine
import environment.Environment

/**
 * The app's input method (com.mibelix.input/.lovekeyboard.MyInputMethodService). Its window shows
 * the keyboard module's input view with the app's 帮回复, 帮开场 and 帮润色 panels.
 */
class MyInputMethodService : InputMethodService() {
    private var owner: ServiceLifecycleOwner? = null
    private var myInputView: MyInputView? = null

    /**
     * Lives from onCreate to onDestroy, so panels can observe data while the service runs.
     */
    val lifecycleOwner: LifecycleOwner?
        get() = owner

    override fun onCreate() {
        super.onCreate()
        // Set before anything else, so code in the keyboard module that reads this context finds
        // the service from the start.
        ImeSdkApplication.context = this
        val lifecycleOwner = ServiceLifecycleOwner()
        // LifecycleRegistry goes from INITIALIZED straight to RESUMED, dispatching create, start
        // and resume in that order, so observers added later start out active.
        lifecycleOwner.registry.currentState = Lifecycle.State.RESUMED
        owner = lifecycleOwner
    }

    override fun onCreateInputView(): View {
        // Runs before the view is constructed, so a rebuilt view never reads the Environment as it
        // stood before the refresh.
        Environment.getInstance().refresh()
        val view = MyInputView(this, this)
        myInputView = view
        return view
    }

    override fun onStartInputView(info: EditorInfo?, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        // The safe call skips this until onCreateInputView has built a view.
        myInputView?.onStartInputView()
    }

    /**
     * Letters still being composed stay in the field as they are.
     */
    override fun onFinishInputView(finishingInput: Boolean) {
        // There is no input connection when no field is bound, and then nothing is committed. The
        // engine is reset only after the commit, so the field keeps the composed letters.
        currentInputConnection?.finishComposingText()
        InputEngine.reset()
        super.onFinishInputView(finishingInput)
    }

    override fun onDestroy() {
        // The view is detached while it is still referenced. Moving to DESTROYED then sends the
        // destroy event to every observer of lifecycleOwner.
        myInputView?.let { KeyboardManager.getInstance().detach(it) }
        myInputView = null
        owner?.registry?.currentState = Lifecycle.State.DESTROYED
        owner = null
        super.onDestroy()
    }

    private class ServiceLifecycleOwner : LifecycleOwner {
        val registry = LifecycleRegistry(this)

        override val lifecycle: Lifecycle
            get() = registry
    }

    companion object {
        /**
         * The conditions of a 帮开场 request: the user's gender and age, the chosen tone as the
         * scene and the chosen opener as the type, as the opener screen sends them.
         */
        @JvmStatic
        fun buildStatParams(tone: TextBean, item: TextBean): HashMap<String, Any> {
            val map = HashMap<String, Any>()
            map["gender"] = SPUtils.getGender()
            map["age"] = SPUtils.getAge()
            // Always sent empty. For example, a tone named "funny" and an item named "greeting"
            // give scene "funny", type "greeting" and othergender "".
            map["othergender"] = ""
            map["scene"] = tone.getName()
            map["type"] = item.getName()
            return map
        }
    }
}
