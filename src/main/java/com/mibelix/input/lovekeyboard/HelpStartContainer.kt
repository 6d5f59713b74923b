/*
 * A keyboard panel that shows category tabs of ready-made opening lines; tapping a line replaces
 * the whole text of the focused field with a reply streamed from the server. initView inflates the
 * layout, wires the delete, clear and enter keys, and loads the categories; selecting a tab calls
 * loadHelpItems, which builds the item grid once and then reloads its contents for the selected
 * tab. An item tap checks login and VIP or coin balance, saves the field text into originalText,
 * deletes it, and calls requestHelpStream, whose callbacks commit each streamed chunk or restore
 * the saved text. The shared isRequesting flag blocks item taps, delete and clear until a stream
 * callback clears it. The stored gender preference picks the drawable level of the key
 * backgrounds, and onSkinChanged refreshes the panel only when that preference changes.
 */
package com.mibelix.input.lovekeyboard

import android.annotation.SuppressLint
import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.ExtractedTextRequest
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mibelix.input.BaseApplication
import com.mibelix.input.R
import com.mibelix.input.aiui.adapter.rv.HeightTextAdapter
import com.mibelix.input.aiui.adapter.rv.SelectableTextAdapter2
import com.mibelix.input.manager.BanManager
import com.mibelix.input.manager.ChargeManager
import com.mibelix.input.manager.CoinManager
import com.mibelix.input.manager.DataManager
import com.mibelix.input.manager.UserInfo
import com.mibelix.input.manager.VipManager
import com.mibelix.input.network.ChatStreamService
import com.mibelix.input.network.bean.MessageResultBean
import com.mibelix.input.network.bean.ParamsInfos
import com.mibelix.input.network.bean.StreamChatErrInfo
import com.mibelix.input.network.bean.StreamChatStrInfo
import com.mibelix.input.network.bean.TextBean
import com.mibelix.input.utils.GsonUtils
import com.mibelix.input.utils.SPUtils
import com.mibelix.input.utils.StringUtil
import com.mibelix.input.utils.UmengUtil
import com.mibelix.input.utils.Utils
import log.Logger
import com.valmetia.imemodule.view.keyboard.InputView
import display.DisplayInfo
import app.ui.base.ImmersiveView
import ui.binding2.LoveKeyboardHelpStartBinding
import app.callback.DataCallback
import app.callback.QuestionListener
import okhttp3.sse.EventSource
import org.json.JSONObject

@SuppressLint("ViewConstructor")
class HelpStartContainer(context: Context, inputView: InputView) : BaseCustomContainer(context, inputView),
    ImmersiveView {
    private lateinit var binding: LoveKeyboardHelpStartBinding
    /**
     * Set by the delete key's long-press and cleared on ACTION_UP or ACTION_CANCEL;
     * BackspaceRepeater reads it to decide whether to post itself again.
     */
    private var repeatDeleting = false
    /**
     * A single Runnable instance is kept so that removeCallbacks can cancel exactly the pending
     * repeat that was posted.
     */
    private val deleteRepeater = BackspaceRepeater(inputView, this)
    lateinit var mTabRVAdapter2: SelectableTextAdapter2
    lateinit var mHelpStartRVAdapter: HeightTextAdapter

    @Volatile
    var mOldGender: String? = SPUtils.getGender()
    private var chatClient: ChatStreamService? = null

    @Volatile
    private var isRequesting = false

    init {
        initView(context)
    }

    private fun loadHelpItems() {
        // The adapter, its click listener and the grid layout are set up only on the first call;
        // later calls skip this block and only reload the list for the selected tab.
        if (!::mHelpStartRVAdapter.isInitialized) {
            mHelpStartRVAdapter = HeightTextAdapter()
            // Posted so that it runs after layout; each row gets a quarter of the keyboard height,
            // e.g. 800 px gives 200 px per item.
            binding.rvLl.post {
                mHelpStartRVAdapter.itemHeight = DisplayInfo.getInstance().getKeyboardHeight() / 4
                Logger.debug("HelpStartContainer", "mHelpStartRVAdapter.itemHeight ${mHelpStartRVAdapter.itemHeight} mDeleteLL ${binding.deleteLl.measuredHeight} recyclerView ${binding.recyclerView.measuredHeight}")
                mHelpStartRVAdapter.notifyDataSetChanged()
            }
            mHelpStartRVAdapter.setOnItemClickListener { adapter, view, position ->
                val isFastDoubleClick = Utils.isFastDoubleClick(2000)
                if (isFastDoubleClick || isRequesting) {
                    showTip(binding.tipTv, "思考中，请稍后尝试")
                    return@setOnItemClickListener
                }
                if (!UserInfo.getInstance().isValid()) {
                    Utils.goLogin(BaseApplication.currentActivity)
                    return@setOnItemClickListener
                }
                // A non-VIP user with zero or negative coins gets the trial tip and the VIP prompt
                // instead of a request.
                if (!ChargeManager.getInstance().isVip()
                    && CoinManager.getInstance().getCoinBalance() <= 0
                ) {
                    showTip(
                        binding.tipTv,
                        BaseApplication.getInstance().getString(R.string.trial_procedure)
                    )
                    showVip()
                } else {
                    val ic = inputView.service.currentInputConnection
                    // If no extracted text comes back, the tap has no further effect.
                    val localExtractedText = ic.getExtractedText(ExtractedTextRequest(), 0)
                    if (localExtractedText != null) {
                        val length = localExtractedText.text.length
                        // Saved so that restoreOriginalText can put the user's text back when the
                        // request is rejected or fails.
                        originalText = localExtractedText.text.toString()
                        // Deleting length characters on both sides of the cursor removes the whole
                        // text, wherever the cursor sits.
                        ic.deleteSurroundingText(length, length)
                        val selectPositionItem: TextBean? = mHelpStartRVAdapter.getItem(position)
                        val helpStartJson = GsonUtils.beanToJson(selectPositionItem)
                        Logger.debug("HelpStartContainer", helpStartJson)
                        val tone = mTabRVAdapter2.findSelectedItem()
                        // The request needs both the selected tone tab and the tapped item to
                        // build its parameters.
                        if (tone == null || selectPositionItem == null) return@setOnItemClickListener
                        //  设置promptID
                        tone.promptId = "11374"
                        val map = MyInputMethodService.buildStatParams(tone, selectPositionItem)
                        requestHelpStream(map, tone)
                    }
                }
            }
            val layoutManager = GridLayoutManager(context, 3)
            binding.recyclerView.adapter = mHelpStartRVAdapter
            binding.recyclerView.layoutManager = layoutManager
        }
        // With no tab selected there is nothing to load, so the grid keeps its current list.
        val selectTabItem = mTabRVAdapter2.findSelectedItem() ?: return
        DataManager.getInstance()
            .loadSpeechesByType(selectTabItem.id, object : DataCallback<List<TextBean>> {
                override fun onSuccess(result: List<TextBean>?) {
                    if (::mHelpStartRVAdapter.isInitialized) {
                        mHelpStartRVAdapter.submitList(result)
                    }
                }

                override fun onError(error: String) {
                    showTip(binding.tipTv, error)
                }
            })
    }

    private fun requestHelpStream(map: HashMap<String, Any>?, tone: TextBean?) {
        if (tone == null || map == null) {
            Logger.debug("HelpStartContainer", "selectPositionItem or tone is null")
            return
        }

        // The same event name is reported through a separate call for VIP users.
        if (!ChargeManager.getInstance().isVip()) {
            UmengUtil.exportEvent("帮开场")
        } else {
            UmengUtil.exportEventVip("帮开场")
        }
        // Cleared again in onIllegalText, onReset and onDismiss; until one of them runs, taps,
        // delete and clear are refused.
        isRequesting = true
        // The content stays empty; the server prompt is driven by promptId and the condition map
        // built from the tone and item.
        val paramsInfos = ParamsInfos()
        paramsInfos.content = ""
        paramsInfos.promptId = tone.promptId
        paramsInfos.conditionsMap = map
        chatClient = ChatStreamService.getInstance()
        chatClient!!.startMagicChatStream(paramsInfos, object : QuestionListener {
            // Rejected input: shows the server message, puts the saved text back on the view
            // thread, clears the busy flag and, for non-VIP users, calls consumeForVip.
            override fun onIllegalText(code: String, illegalTexts: List<String>, message: String) {
                showTip(binding.tipTv, message)
                post { restoreOriginalText() }
                isRequesting = false
                if (!ChargeManager.getInstance().isVip()) {
                    VipManager.getInstance().consumeForVip("", null)
                }
            }

            // Clears the busy flag and, for non-VIP users, calls consumeForVip, the same as the
            // rejection path but without a tip or text restore.
            override fun onReset() {
                isRequesting = false
                if (!ChargeManager.getInstance().isVip()) {
                    VipManager.getInstance().consumeForVip("", null)
                }
            }

            override fun onAnswered(
                eventSource: EventSource, question: String, id: String, result: String
            ) {
                // Each chunk is handled on the view thread, where it touches the tip view and the
                // input connection.
                post {
                    try {
                        val jsonObject = JSONObject(result)
                        val code = jsonObject.getString("code")
                        // Codes 406 and 506 are compared as strings, stop the stream and open the
                        // ban dialog for the current user.
                        if ("406" == code || "506" == code) {
                            eventSource.cancel()
                            BanManager.getInstance()
                                .showBanDialog(BaseApplication.currentActivity, UserInfo.userId)
                            return@post
                        }
                        val jsonBean = GsonUtils.jsonToBean(result, StreamChatStrInfo::class.java)
                        // A code of 200 carries the next piece of the reply, which is committed at
                        // the cursor so the answer builds up chunk by chunk.
                        if (jsonBean != null && jsonBean.code == 200) { // 传输数据
                            inputView.service.currentInputConnection
                                .commitText(jsonBean.getChatInfo(), jsonBean.getChatInfo().length)
                        } else if (jsonBean != null && jsonBean.code == 400) {
                            eventSource.cancel()
                            if (StringUtil.isEmpty(jsonBean.message)) {
                                jsonBean.message = "服务器错误，请修改后重试!"
                            }
                            val messageResultBean =
                                GsonUtils.jsonToBean(jsonBean.message, MessageResultBean::class.java)
                            if (messageResultBean != null && !StringUtil.isEmpty(messageResultBean.result)) {
                                jsonBean.message = messageResultBean.result
                            }
                            showTip(binding.tipTv, jsonBean.message)
                            restoreOriginalText()
                        } else {
                            // For any other code, the one message that names a missing user id
                            // ends the stream and opens login; every other message is shown as a
                            // tip.
                            if ("用户id不存在" == jsonBean!!.message) {
                                eventSource.cancel()
                                Utils.goLogin(BaseApplication.currentActivity)
                            } else {
                                showTip(binding.tipTv, jsonBean.message)
                            }
                        }
                    } catch (e: Exception) {
                        // Unparseable chunks restore the saved text and stop the stream.
                        Logger.debug(
                            "HelpStartContainer",
                            e.message ?: e.toString()
                        )
                        restoreOriginalText()
                        eventSource.cancel()
                        val jsonBean =
                            GsonUtils.jsonToBean(result, StreamChatErrInfo::class.java)
                        if (jsonBean == null) {
                            return@post
                        }
                        val failureCode = jsonBean.code
                    }
                }
            }

            // Clears the busy flag so that taps, delete and clear are accepted again.
            override fun onDismiss() {
                isRequesting = false
            }
        })
    }

    @SuppressLint("InflateParams", "ClickableViewAccessibility")
    private fun initView(context: Context) {
        mOldGender = SPUtils.getGender()
        // Inflating with attachToRoot true already adds the root to this view; it is then detached
        // and added again, so it ends up as a direct child exactly once.
        binding = LoveKeyboardHelpStartBinding.inflate(LayoutInflater.from(context), this, true)
        if (binding.root.parent != null) {
            val parent = binding.root.parent as ViewGroup
            parent.removeView(binding.root)
        }
        addView(binding.root)
        binding.deleteLl.setOnClickListener {
            if (isRequesting) {
                showTip(binding.tipTv, "思考中，请稍后尝试")
                return@setOnClickListener
            }
            val ic = inputView.service.currentInputConnection
            if (ic != null) {
                val localExtractedText = ic.getExtractedText(ExtractedTextRequest(), 0)
                if (localExtractedText != null) {
                    localExtractedText.text.length
                    val selectedStart = localExtractedText.selectionStart
                    val selectedEnd = localExtractedText.selectionEnd
                    // With a selection, the cursor is moved to its end and the selected length is
                    // deleted before it, e.g. a selection of 3..7 puts the cursor at 7 and deletes
                    // 4 characters.
                    if (selectedStart != selectedEnd) {
                        ic.setSelection(selectedEnd, selectedEnd)
                        ic.deleteSurroundingText(selectedEnd - selectedStart, 0)
                    } else {
                        // With no selection, one character before the cursor is removed.
                        ic.deleteSurroundingText(1, 0)
                    }
                }
            }
        }
        // Returning true consumes the long press, so the click handler does not also delete a
        // character when the key is released.
        binding.deleteLl.setOnLongClickListener { v: View? ->
            repeatDeleting = true
            binding.root.post(deleteRepeater)
            true
        }
        // Returns false so that the click and long-press detection still receive every touch
        // event.
        binding.deleteLl.setOnTouchListener { v: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                repeatDeleting = false
                binding.root.removeCallbacks(deleteRepeater)
            }
            false
        }
        // Clear is refused while a stream is running, since the reply is being written into the
        // same field.
        binding.clearLl.setOnClickListener {
            if (isRequesting) {
                showTip(binding.tipTv, "思考中，请稍后尝试")
                return@setOnClickListener
            }
            val ic = inputView.service.currentInputConnection
            if (ic != null) {
                val localExtractedText = ic.getExtractedText(ExtractedTextRequest(), 0)
                if (localExtractedText != null) {
                    val length = localExtractedText.text.length
                    // The cursor is put at the end first, then length characters on both sides are
                    // deleted, which removes all text in the field.
                    ic.setSelection(length, length)
                    ic.deleteSurroundingText(length, length)
                }
            }
        }
        // Sends a full down and up pair so that the editor sees a complete enter key press.
        binding.returnLl.setOnClickListener { v: View? ->
            val ic = inputView.service.currentInputConnection
            ic?.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
            ic?.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        }

        // 加载分类列表
        DataManager.getInstance().loadSpeechTypes(false, object : DataCallback<List<TextBean>> {
            // The tab adapter is created only on the first non-empty result; later results are
            // ignored once it exists.
            override fun onSuccess(result: List<TextBean>?) {
                try {
                    if (!result.isNullOrEmpty()) {
                        if (!::mTabRVAdapter2.isInitialized) {
                            mTabRVAdapter2 = SelectableTextAdapter2()
                            mTabRVAdapter2.setOnItemClickListener { adapter, view, position ->
                                mTabRVAdapter2.selectItem(position)
                                loadHelpItems()
                            }
                            // The tab list holds a new TextBean built from each loaded item rather
                            // than the loaded items themselves.
                            val list = ArrayList<TextBean>(result.size)
                            for (item in result) {
                                list.add(TextBean(item))
                            }
                            mTabRVAdapter2.submitList(list)
                            binding.tabHelpStartRv.layoutManager =
                                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                            binding.tabHelpStartRv.adapter = mTabRVAdapter2
                            // The first tab is selected before loadHelpItems runs, because
                            // loadHelpItems returns early when no tab is selected.
                            mTabRVAdapter2.selectItem(0)
                            loadHelpItems()
                        }
                    }
                } catch (e: Exception) {
                    Logger.debug("HelpStartContainer", e.message ?: e.toString())
                }
            }
        })
        // Applies the key background level for the current gender as soon as the views exist.
        this.updateSkinTone()
    }

    /**
     * Gender "女" sets drawable level 1 on the three key backgrounds and any other value sets level
     * 0, so the backgrounds follow the stored preference.
     */
    fun updateSkinTone() {
        val gender: String = SPUtils.getGender()
        Logger.debug("initializeSkinTone", "gender:$gender mOldGender:$mOldGender isInitialized:${::binding.isInitialized}")
        if (::binding.isInitialized) {
            if ("女" == gender) {
                binding.deleteLl.background.level = 1
                binding.clearLl.background.level = 1
                binding.returnLl.background.level = 1
            } else {
                binding.deleteLl.background.level = 0
                binding.clearLl.background.level = 0
                binding.returnLl.background.level = 0
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onSkinChanged() {
        super.onSkinChanged()
        val gender: String = SPUtils.getGender()
        if (this.mOldGender != gender) {
            if (::mHelpStartRVAdapter.isInitialized) {
                mHelpStartRVAdapter.notifyDataSetChanged()
            }
            if (::mTabRVAdapter2.isInitialized) {
                mTabRVAdapter2.notifyDataSetChanged()
            }
            binding.deleteLl.invalidate()
            binding.clearLl.invalidate()
            binding.returnLl.invalidate()
            this.mOldGender = gender
        }
    }

    // Deletes one character and reposts itself while the delete key is held down.
    private class BackspaceRepeater(private val inputView: InputView, private val container: HelpStartContainer) :
        Runnable {
        /**
         * Runs first on the long press and then every 80 ms while the key is held, so holding for
         * one more second deletes about 12 more characters.
         */
        override fun run() {
            val ic = inputView.service.currentInputConnection
            ic?.deleteSurroundingText(1, 0)
            // Once the touch listener clears the flag, the chain stops after the current deletion.
            if (container.repeatDeleting) {
                container.binding.root.postDelayed(this, 80)
            }
        }
    }
}
