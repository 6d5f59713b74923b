/*
 * Builds a keyboard panel for pasting a message and asking a chat stream service to write a reply
 * into the focused text field, with its own delete, clear and enter keys. A grid of people from
 * the local database, filtered by the stored gender, is shown, and one trailing "add" entry opens
 * the main app instead. Clicking a person checks login, VIP or coin balance and pasted text. It
 * then saves and removes the field's text and sends the pasted message with that person's traits.
 * Streamed answers are committed chunk by chunk on the UI thread. The volatile requesting flag is
 * set while a request runs and blocks delete, clear and further grid clicks.
 */
package com.mibelix.input.lovekeyboard

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.callback.QuestionListener
import com.chad.library.adapter4.BaseQuickAdapter
import com.mibelix.input.BaseApplication
import com.mibelix.input.R
import com.mibelix.input.aiui.activity.MainActivity
import com.mibelix.input.aiui.adapter.rv.PersonalTableAdapter2
import com.mibelix.input.db.AppDatabase
import com.mibelix.input.manager.BanManager
import com.mibelix.input.manager.ChargeManager
import com.mibelix.input.manager.ClipboardHelper
import com.mibelix.input.manager.CoinManager
import com.mibelix.input.manager.ConfigManager
import com.mibelix.input.manager.DataManager
import com.mibelix.input.manager.UserInfo
import com.mibelix.input.manager.VipManager
import com.mibelix.input.network.ChatStreamService
import com.mibelix.input.network.bean.MessageResultBean
import com.mibelix.input.network.bean.ParamsInfos
import com.mibelix.input.network.bean.PersonalTable
import com.mibelix.input.network.bean.StreamChatErrInfo
import com.mibelix.input.network.bean.StreamChatStrInfo
import com.mibelix.input.utils.GsonUtils
import com.mibelix.input.utils.SPUtils
import com.mibelix.input.utils.StringUtil
import com.mibelix.input.utils.UmengUtil
import com.mibelix.input.utils.Utils
import log.Logger
import com.valmetia.imemodule.view.keyboard.InputView
import ui.binding2.LoveKeyboardHelpRecoverBinding
import environment.EnvironmentSingleton
import app.ui.base.ImmersiveView
import org.json.JSONObject
import okhttp3.sse.EventSource

/**
 * Panel shown inside the input view. Button colours follow the stored gender, and the paste area
 * is filled from the clipboard by updateData or by the input view's business callback.
 */
@SuppressLint("ViewConstructor")
class HelpRecoverContainer(context: Context, inputView: InputView)
    : BaseCustomContainer(context, inputView), ImmersiveView {
    /**
     * True from a long press on the delete key until the finger lifts or the touch is cancelled;
     * RepeatDeleteTask keeps rescheduling itself only while this is true.
     */
    private var longPressed = false
    /**
     * Single reusable runnable, so the removeCallbacks call in the touch listener can cancel
     * exactly the posted instance.
     */
    private val repeatDeleteTask = RepeatDeleteTask(inputView, this)
    /**
     * Gender last applied to the view; onThemeChanged compares it with the stored value to decide
     * whether a redraw is needed.
     */
    @Volatile
    var mOldGender = SPUtils.getGender()
    /**
     * Set when requestHelp starts and cleared only by the onIllegalText, onReset and onDismiss
     * callbacks, never by onAnswered.
     */
    @Volatile
    private var requesting = false
    /**
     * Assigned in initView; applySkinTone and setTextFromClipboard check isInitialized before
     * touching it.
     */
    private lateinit var binding: LoveKeyboardHelpRecoverBinding

    init {
        initView(context)
        //注册业务回调
        if (inputView is MyInputView) {
            // Only a MyInputView supports this callback; null payloads are dropped and others go
            // through setTextFromClipboard's length checks.
            inputView.setBizCallBackListener {
                it?.let {
                    setTextFromClipboard(it)
                }
            }
        }
    }

    /**
     * Inflates the layout, wires the key handlers and the grid, then applies gender colours. The
     * order matters because initHelpList and applySkinTone both read binding.
     */
    @SuppressLint("InflateParams", "ClickableViewAccessibility")
    private fun initView(context: Context) {
        // Read once here, so later config changes do not affect the paste handlers created below.
        val maxLen: Int = ConfigManager.getInstance().pasteMaxLength
        mOldGender = SPUtils.getGender()
        Logger.debug("HelpRecoverContainer", "initView")
        binding =
            LoveKeyboardHelpRecoverBinding.inflate(
                LayoutInflater.from(context), this, true
            )
        // 先检查 binding.root 是否已经有父布局
        if (binding.root.parent != null) {
            (binding.root.parent as ViewGroup).removeView(binding.root)
        }
        // The root was just attached by inflate; it is detached above so that this addView does
        // not fail on a child that already has a parent.
        this.addView(binding.root)
        initHelpList()
        binding.mPasteTv.setText(R.string.点击粘贴_)
        // Deletes the selection if there is one, otherwise one character before the cursor. It
        // does nothing while a request is running or when no field is connected.
        binding.mDeleteLL.setOnClickListener { view: View? ->
            if (requesting) {
                showTip(binding.tipTv, "思考中，请稍后尝试")
                return@setOnClickListener
            }
            val inputConnection = inputView.service.currentInputConnection
            if (inputConnection != null) {
                // 获取整个文本框的文本内容
                val extractedText: ExtractedText? =
                    inputConnection.getExtractedText(ExtractedTextRequest(), 0)
                if (extractedText != null) {
                    val fullText: CharSequence = extractedText.text
                    val textLength = fullText.length
                    val selectionStart = extractedText.selectionStart
                    val selectionEnd = extractedText.selectionEnd
                    // 如果有选中文本，则删除选中的内容
                    if (selectionStart != selectionEnd) {
                        // 将光标移动到选中的末尾
                        inputConnection.setSelection(selectionEnd, selectionEnd)
                        // Example: selection 3..7 moves the cursor to 7 and removes 4 characters
                        // before it, which are exactly positions 3 to 6.
                        inputConnection.deleteSurroundingText(
                            selectionEnd - selectionStart,
                            0
                        )
                    } else {
                        // 没有选中时删除光标前一个字符
                        inputConnection.deleteSurroundingText(1, 0)
                    }
                }
            }
        }

        // Returning true consumes the long press, so no ordinary click fires on release; the first
        // repeat deletion runs on the next UI loop pass.
        binding.mDeleteLL.setOnLongClickListener { v: View? ->
            longPressed = true
            binding.root.post(repeatDeleteTask) // 开始重复删除任务
            true
        }

        // Only stops the repeat; returning false leaves click and long-click detection to the
        // view's normal handling.
        binding.mDeleteLL.setOnTouchListener { v: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                longPressed = false
                binding.root.removeCallbacks(repeatDeleteTask) // 停止重复删除任务
            }
            false // 返回 false 允许其他事件（如单击）处理
        }

        // Empties the whole field unless a request is running.
        binding.mClearLl.setOnClickListener { view: View? ->
            if (requesting) {
                showTip(binding.tipTv, "思考中，请稍后尝试")
                return@setOnClickListener
            }
            val inputConnection = inputView.service.currentInputConnection
            if (inputConnection != null) {
                // 获取整个文本框的文本内容长度
                val extractedText: ExtractedText? =
                    inputConnection.getExtractedText(ExtractedTextRequest(), 0)
                if (extractedText != null) {
                    val fullText: CharSequence = extractedText.text
                    // With the cursor moved to the end, deleting textLength characters before it
                    // removes everything; for a 12-character text the cursor goes to 12 and 12
                    // characters are deleted.
                    val textLength = fullText.length

                    // 将光标移动到文本末尾
                    inputConnection.setSelection(textLength, textLength)

                    // 删除整个文本内容
                    inputConnection.deleteSurroundingText(textLength, textLength)
                }
            }
        }

        // Sends a full down and up pair so the field sees a complete enter key press.
        binding.mReturnLl.setOnClickListener { view: View? ->
            val inputConnection = inputView.service.currentInputConnection
            // 发送回车事件
            inputConnection?.sendKeyEvent(
                KeyEvent(
                    KeyEvent.ACTION_DOWN,
                    KeyEvent.KEYCODE_ENTER
                )
            )
            inputConnection?.sendKeyEvent(
                KeyEvent(
                    KeyEvent.ACTION_UP,
                    KeyEvent.KEYCODE_ENTER
                )
            )
        }
        // Shows the clipboard text cut to the configured maximum; for example, with maxLen 500 an
        // 800-character clip shows its first 500 characters. An empty clipboard leaves the current
        // text unchanged.
        binding.mPasteLl.setOnClickListener { view: View? ->
            playShakeAnimation(binding.mPasteLl)
            if (ClipboardHelper.getInstance().clipboardText != null) {
                val clipboardText = ClipboardHelper.getInstance().clipboardText
                if (clipboardText != null && clipboardText!!.length > maxLen) {
                    binding.mPasteTv.text = clipboardText?.substring(0, maxLen)
                } else {
                    binding.mPasteTv.text = clipboardText
                }
            }
        }
        // Same behaviour as the other paste button, including the shake on mPasteLl.
        binding.mPasteLl2.setOnClickListener{
            playShakeAnimation(binding.mPasteLl)
            if (ClipboardHelper.getInstance().clipboardText != null) {
                val clipboardText = ClipboardHelper.getInstance().clipboardText
                if (clipboardText != null && clipboardText!!.length > maxLen) {
                    binding.mPasteTv.text = clipboardText?.substring(0, maxLen)
                } else {
                    binding.mPasteTv.text = clipboardText
                }
            }
        }
        // Run last so the colours are applied to views that already exist.
        applySkinTone()
    }

    /**
     * Creates the adapter only once, then starts observing database rows for the current gender.
     * The lifecycleOwner of the service must be non-null here or the observe call throws.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initHelpList() {
        Logger.debug("HelpRecoverContainer", Thread.currentThread().name)
        Logger.debug("HelpRecoverContainer", "HelpRecoverContainer initHelpRecoverOrPolish ::" + System.currentTimeMillis())
        // Guards against rebuilding the adapter and re-registering its click listener if this
        // method runs again.
        if (!::mMyInputMethodRVAdapter.isInitialized) {
            mMyInputMethodRVAdapter = PersonalTableAdapter2()
            // Posted so it runs after layout; each row is a quarter of the keyboard height, and
            // the full refresh re-binds existing rows with that height.
            binding.rvLl.post {
                mMyInputMethodRVAdapter.itemHeight =
                    EnvironmentSingleton.instance.skbHeight / 4
                Logger.debug(
                    "HelpRecoverContainer",
                    "mMyInputMethodRVAdapter.itemHeight " + mMyInputMethodRVAdapter.itemHeight + " mDeleteLL " +
                            binding.mDeleteLL.measuredHeight + " recyclerView " + binding.recyclerView.measuredHeight +
                            " EnvironmentSingleton.instance.skbHeight " +
                            EnvironmentSingleton.instance.skbHeight
                )
                mMyInputMethodRVAdapter.notifyDataSetChanged()
            }
            // Three columns; with the trailing add entry, the list has one more cell than there
            // are people.
            binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
            binding.recyclerView.adapter = mMyInputMethodRVAdapter
            mMyInputMethodRVAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener<PersonalTable> {
                override fun onClick(
                    adapter: BaseQuickAdapter<PersonalTable, *>,
                    view: View,
                    position: Int
                ) {
                    // A click within 2000 ms of the last one, or while a request runs, only shows
                    // the busy tip.
                    val isFastDoubleClick = Utils.isFastDoubleClick(2000)
                    if (isFastDoubleClick || requesting) {
                        showTip(binding.tipTv, "思考中，请稍后尝试")
                        return
                    }
                    // The add entry is identified by its id equal to DataManager.CUSTOM_TYPE, as
                    // set in the observer below.
                    val item = mMyInputMethodRVAdapter.getItem(position)
                    // 判断是否是“添加按钮”
                    if (item != null && DataManager.CUSTOM_TYPE == item.id) {
                        val inputMethodManager = inputView.context.getSystemService(
                            Context.INPUT_METHOD_SERVICE
                        ) as InputMethodManager
                        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
                        val intent = Intent(
                            BaseApplication.appContext, MainActivity::class.java
                        )
                        // The context is the application, so a new task is required; clearing the
                        // task starts MainActivity fresh on the tab given by the index extra.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.putExtra("index", 1)
                        ContextCompat.startActivity(BaseApplication.appContext, intent, null)
                        return
                    }

                    // Login is checked before the paste text and balance, so a logged-out user
                    // goes straight to the login screen.
                    if (!UserInfo.getInstance().isValid()) {
                        Utils.goLogin(BaseApplication.currentActivity)
                        return
                    }
                    // The paste text must be non-blank and must differ from the placeholder set in
                    // initView; otherwise "please paste first" is shown.
                    val str = binding.mPasteTv.getText().toString()
                    if (StringUtil.isNotEmpty(str.trim()) && this@HelpRecoverContainer.resources.getString(
                            R.string.点击粘贴_
                        ) != str
                    ) {
                        //没有vip 0积分
                        if (!ChargeManager.getInstance().isVip &&
                            CoinManager.getInstance().coinBalance <= 0
                        ) {
                            // Users without VIP and without coins get the trial tip and the VIP
                            // offer; no text is removed and no request is sent.
                            val context = BaseApplication.getInstance()
                            val txt = context.getString(R.string.trial_procedure)
                            showTip(binding.tipTv, txt)
                            showVip()
                        } else {
                            val inputConnection =
                                inputView.service.currentInputConnection
                            // 获取整个文本框的文本内容长度
                            val extractedText: ExtractedText? =
                                inputConnection?.getExtractedText(ExtractedTextRequest(), 0)
                            val conditionsMap = HashMap<String, Any?>()
                            // No extracted text, including when no field is connected, leads to
                            // the "choose an input field" tip instead of a request.
                            if (extractedText != null) {
                                val fullText: CharSequence = extractedText.text
                                val textLength = fullText.length
                                // The text is saved for restoreOriginalText and then removed. The
                                // delete covers both sides of the cursor, so for 10 characters
                                // with the cursor at 4 it deletes 4 before and 6 after.
                                originalText = fullText.toString()
                                // 删除整个文本内容
                                inputConnection.deleteSurroundingText(textLength, textLength)
                                // 构建 conditionsMap
                                conditionsMap["gender"] = SPUtils.getGender()
                                conditionsMap["age"] = SPUtils.getAge()
                                if (item != null) {
                                    conditionsMap["occupation"] = item.job
                                    conditionsMap["hobby"] = item.hobby
                                    conditionsMap["character"] = item.name
                                }
                                // 构建请求消息内容
                                conditionsMap["type"] = "帮回复"
                                conditionsMap["message"] = binding.mPasteTv.getText().toString()
                                // The map carries the user's gender and age, the person's job,
                                // hobby and name, the request type and the pasted message.
                                requestHelp(conditionsMap)
                            } else {
                                showTip(binding.tipTv, "请选择输入框")
                            }
                        }
                    } else {
                        showTip(binding.tipTv, "请先粘贴")
                    }
                }
            })
        }
        // 按当前性别拉取人物列表
        val data = AppDatabase.getPersonalDao().getTablesByStateAndSex("1", SPUtils.getGender());
        // Each emission appends a fresh add entry to the emitted list before submitting it, so the
        // add cell always ends up last.
        data.observe(inputView.service.lifecycleOwner!!) { value ->
            try {
                // 适配器尚未初始化则跳过
                if (!::mMyInputMethodRVAdapter.isInitialized) return@observe
                // 添加“添加按钮”对象
                val addButton = PersonalTable()
                // The add entry is marked by this id and given a fixed name and icon id.
                addButton.id = DataManager.CUSTOM_TYPE
                addButton.name = "添加"
                addButton.icon_id = "-999"
                // 将“添加按钮”添加到 value 列表中
                value.add(addButton)
                // 更新数据到适配器
                this@HelpRecoverContainer.mMyInputMethodRVAdapter?.submitList(value)
            } catch (e: Exception) {
                Logger.error("HelpRecoverContainer", "Error processing data: ${e.message}")
            }
        }
    }

    // 按性别切换按钮背景与文字颜色
    fun applySkinTone() {
        val gender: String = SPUtils.getGender()
        Logger.debug(
            "initializeSkinTone",
            "gender:" + gender + " mOldGender:" + mOldGender + " isInitialized:" + ::binding.isInitialized
        )
        // Level 1 is used for the female setting and level 0 for all other values, on every button
        // background, with matching paste text colours.
        if (::binding.isInitialized) {
            if ("女" == gender) {
                // 取出当前的 Drawable 背景
                binding.mPasteLl.background.level = 1
                binding.mPasteLl2.background.level = 1
                binding.mDeleteLL.background.level = 1
                binding.mClearLl.background.level = 1
                binding.mReturnLl.background.level = 1
                binding.mPasteTv.setTextColor(Color.parseColor("#E2A8AF"))
            } else {
                // 取出当前的 Drawable 背景
                binding.mPasteLl.background.level = 0
                binding.mPasteLl2.background.level = 0
                binding.mDeleteLL.background.level = 0
                binding.mClearLl.background.level = 0
                binding.mReturnLl.background.level = 0
                binding.mPasteTv.setTextColor(Color.parseColor("#A8ABE2"))
            }
        }
    }

    /**
     * Used by the input view callback and by updateData; empty content and content longer than
     * 2000 characters are ignored entirely rather than truncated.
     */
    fun setTextFromClipboard(content: String) {
        try {
            if (StringUtil.isEmpty(content)) return
            // Unlike the paste buttons, which cut to maxLen, this limit drops the whole text.
            if (content.length > 2000) return
            if (::binding.isInitialized) {
                binding.mPasteTv.setText(content)
                binding.mPasteTv.requestLayout()
                playShakeAnimation(binding.mPasteLl)
            }
        } catch (e: Exception) {
            Logger.error("setTextFromClipboard", e.message);
        }
    }

    /**
     * Held so the running stream's service instance stays referenced; it is reassigned to the
     * singleton on each request.
     */
    private var chatClient: ChatStreamService? = null
    /**
     * Public and lateinit; initHelpList and onThemeChanged check isInitialized before use.
     */
    lateinit var mMyInputMethodRVAdapter: PersonalTableAdapter2

    /**
     * Records an analytics event split by VIP status, marks a request as running and starts a
     * streamed chat with the conditions. Callbacks decide when the flag clears and when the
     * removed text is put back.
     */
    private fun requestHelp(conditionsMap: HashMap<String, Any?>) {
        if (!ChargeManager.getInstance().isVip) {
            UmengUtil.exportEvent("帮回复")
        } else {
            UmengUtil.exportEventVip("帮回复")
        }
        requesting = true
        // Content is left empty; the message travels inside conditionsMap along with the fixed
        // prompt id.
        val params = ParamsInfos().apply {
            this.content = ""
            this.promptId = "11430"
            this.conditionsMap = conditionsMap
        }
        chatClient = ChatStreamService.getInstance()
        chatClient!!.startMagicChatStream(params, object : QuestionListener {
            override fun onIllegalText(
                code: String,
                illegalTexts: List<String>,
                message: String
            ) {
                // The original text is restored via post, so the field update happens on the UI
                // thread. requesting is cleared here, and a non-VIP user is charged through
                // VipManager.
                showTip(binding.tipTv, message)
                post { restoreOriginalText() }
                requesting = false
                if (!ChargeManager.getInstance().isVip) {
                    VipManager.getInstance().consumeForVip("", null)
                }
            }


            // Clears the running flag and charges a non-VIP user as in onIllegalText, but shows no
            // tip and does not restore the text.
            override fun onReset() {
                requesting = false
                if (!ChargeManager.getInstance().isVip) {
                    VipManager.getInstance().consumeForVip("", null)
                }
            }

            // Each streamed event is handled on the UI thread. A JSON code of 406 or 506 stops the
            // stream and shows the ban dialog before any other parsing.
            override fun onAnswered(
                eventSource: EventSource,
                question: String,
                id: String,
                result: String
            ) {
                post {
                    try {
                        // 先解析code字段
                        val jsonObject: JSONObject = JSONObject(result)
                        val code = jsonObject.getString("code")
                        if ("406" == code || "506" == code) {
                            eventSource.cancel()
                            BanManager.getInstance()
                                .showBanDialog(BaseApplication.currentActivity, UserInfo.userId)
                            return@post
                        }
                        // 解析为StreamChatStrInfo类
                        val aiuiChatStrInfo: StreamChatStrInfo? = GsonUtils.jsonToBean<StreamChatStrInfo>(
                            result, StreamChatStrInfo::class.java
                        )
                        // Code 200 carries one chunk. Because the field was emptied before the
                        // request and positive cursor positions are clamped to the text end, the
                        // cursor stays after each chunk, so chunks append in order.
                        if (aiuiChatStrInfo != null && aiuiChatStrInfo.code == 200) {
                            val inputConnection =
                                inputView.service.getCurrentInputConnection()
                            inputConnection.commitText(
                                aiuiChatStrInfo.getChatInfo(),
                                aiuiChatStrInfo.getChatInfo().length
                            )
                        } else if (aiuiChatStrInfo != null && aiuiChatStrInfo.code == 400) {
                            // Code 400 stops the stream. The message may itself be JSON, and its
                            // result field, if present, replaces the message before it is shown
                            // and the original text is restored.
                            eventSource.cancel()
                            if (StringUtil.isEmpty(aiuiChatStrInfo.message)) {
                                aiuiChatStrInfo.message = "服务器错误，请修改后重试!"
                            }
                            val messageResultBean: MessageResultBean? = GsonUtils.jsonToBean(
                                aiuiChatStrInfo.message, MessageResultBean::class.java
                            )
                            if (messageResultBean != null) {
                                if (!StringUtil.isEmpty(messageResultBean.result)) {
                                    aiuiChatStrInfo.message = messageResultBean.result
                                }
                            }
                            showTip(binding.tipTv, aiuiChatStrInfo.message)
                            restoreOriginalText()
                        } else if ("用户id不存在" == aiuiChatStrInfo!!.message) {
                            // 用户ID不存在，需重新登录
                            eventSource.cancel()
                            // The exact server message for an unknown user id stops the stream and
                            // sends the user to login.
                            Utils.goLogin(BaseApplication.currentActivity)
                        } else {
                            // Any other code only shows the message, and the stream keeps running.
                            showTip(binding.tipTv, aiuiChatStrInfo.message)
                        }
                    } catch (e: java.lang.Exception) {
                        // Reached on invalid JSON, a missing code field, or a null parse result
                        // hitting the non-null assertion above; the saved text is restored and the
                        // stream is stopped.
                        val message = e.message
                        Logger.debug("HelpRecoverContainer", message)
                        restoreOriginalText()
                        eventSource.cancel()
                        val aiuiChatErrInfo: StreamChatErrInfo? = GsonUtils.jsonToBean<StreamChatErrInfo>(
                            result, StreamChatErrInfo::class.java
                        )
                        aiuiChatErrInfo?.code
                    }
                }
            }

            // Clears the running flag without restoring text, leaving whatever chunks were
            // committed.
            override fun onDismiss() {
                requesting = false
            }
        })
    }

    /**
     * Redraws the grid and buttons only when the stored gender differs from the last applied one,
     * then records the new value so repeated theme changes with the same gender do nothing.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onThemeChanged() {
        super.onThemeChanged()
        val gender: String? = SPUtils.getGender()
        if (mOldGender != gender) {
            if (::mMyInputMethodRVAdapter.isInitialized) {
                mMyInputMethodRVAdapter.notifyDataSetChanged()
            }
            binding.mPasteLl.invalidate()
            binding.mPasteLl2.invalidate()
            binding.mDeleteLL.invalidate()
            binding.mClearLl.invalidate()
            binding.mReturnLl.invalidate()
            binding.mPasteTv.invalidate()
            mOldGender = gender
        }
    }

    /**
     * Asks ClipboardHelper for the clipboard text through a callback and passes any non-null
     * result to setTextFromClipboard, so its empty and 2000-character rules apply.
     */
    override fun updateData() {
        try {
            ClipboardHelper.getInstance().requestClipboardText(context) { text ->
                if (text != null) {
                    setTextFromClipboard(text)
                }
            }
        } catch (e: Exception) {
            Logger.error("updateData", e.message)
        }
    }

    // 定义一个 Runnable 对象，用于重复执行删除操作
    class RepeatDeleteTask(val inputView: InputView, val container: HelpRecoverContainer) : Runnable {
        /**
         * Deletes one character before the cursor on each run. It is a nested class holding the
         * container explicitly so it can read longPressed and post on binding.root.
         */
        override fun run() {
            val inputConnection =
                inputView.service.currentInputConnection
            if (inputConnection != null) {
                inputConnection.deleteSurroundingText(1, 0)
            }
            // Reposts every 80 ms while the key is held; for example, holding for one second after
            // the long press starts gives about 12 more deletions.
            if (container.longPressed) {
                container.binding.root.postDelayed(this, 80)
            }
        }
    }
}
