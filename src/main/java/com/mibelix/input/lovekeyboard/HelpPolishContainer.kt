/*
 * Keyboard panel that sends the whole text of the focused field for polishing and writes the reply
 * back into the field piece by piece. A click passes the busy, sign-in and VIP-or-coins checks,
 * keeps the text in originalText, empties the field and starts one stream through
 * ChatStreamService. Each answer event is posted to the view thread, where a good chunk is
 * committed at the cursor and a failure cancels the stream and restores the kept text. The
 * requesting flag blocks polish, delete and clear clicks until a stream callback clears it.
 */
package com.mibelix.input.lovekeyboard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.ExtractedTextRequest
import android.widget.LinearLayout
import android.widget.TextView
import app.callback.QuestionListener
import app.ui.base.ImmersiveView
import com.mibelix.input.BaseApplication
import com.mibelix.input.R
import com.mibelix.input.manager.BanManager
import com.mibelix.input.manager.ChargeManager
import com.mibelix.input.manager.CoinManager
import com.mibelix.input.manager.UserInfo
import com.mibelix.input.manager.VipManager
import com.mibelix.input.network.ChatStreamService
import com.mibelix.input.network.bean.MessageResultBean
import com.mibelix.input.network.bean.ParamsInfos
import com.mibelix.input.network.bean.StreamChatStrInfo
import com.mibelix.input.utils.GsonUtils
import com.mibelix.input.utils.SPUtils
import com.mibelix.input.utils.StringUtil
import com.mibelix.input.utils.UmengUtil
import com.mibelix.input.utils.Utils
import com.valmetia.imemodule.view.keyboard.InputView
import log.Logger
import okhttp3.sse.EventSource
import org.json.JSONObject
import ui.binding2.KeyboardHelpBinding

/**
 * 帮润色: the text of the focused field is sent to the answer stream, and the polished text
 * replaces it as it arrives. Uses the prompt the app lists for "帮我润色" (11380).
 */
@SuppressLint("ViewConstructor")
class HelpPolishContainer(context: Context, inputView: InputView) : BaseCustomContainer(context, inputView),
    ImmersiveView {
    private lateinit var binding: KeyboardHelpBinding
    private lateinit var tipTv: TextView
    private lateinit var keys: List<TextView>
    private var chatClient: ChatStreamService? = null

    /**
     * Gender seen when the colours were last applied; onSkinChanged redraws only when the stored
     * value differs from it.
     */
    @Volatile
    var mOldGender: String? = SPUtils.getGender()

    /**
     * Set when a stream starts; only onIllegalText, onReset and onDismiss set it back, and the
     * answer paths leave it alone.
     */
    @Volatile
    private var requesting = false

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        binding = KeyboardHelpBinding.inflate(LayoutInflater.from(context), this, true)
        // inflate with attachToRoot true has already added the root here; addView throws for a
        // view that still has a parent, so it is detached first and re-added with explicit
        // MATCH_PARENT params.
        if (binding.root.parent != null) {
            (binding.root.parent as ViewGroup).removeView(binding.root)
        }
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        binding.bgLl.addView(content, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        tipTv = TextView(context)
        tipTv.gravity = Gravity.CENTER
        tipTv.visibility = View.GONE
        content.addView(tipTv, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))

        val polish = makePanelKey(context.getString(R.string.help_polish))
        polish.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        // Height 0 with weights 2 and 1 splits what the tip leaves: with 300 px free, the polish
        // key gets 200 px and the key row 100 px.
        content.addView(polish, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 2f))
        polish.setOnClickListener { onPolishClick() }

        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        content.addView(row, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        val delete = makePanelKey("删除")
        val clear = makePanelKey("清空")
        val enter = makePanelKey("换行")
        for (key in listOf(delete, clear, enter)) {
            row.addView(key, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        keys = listOf(polish, delete, clear, enter)

        delete.setOnClickListener {
            // Refused while a stream is writing into the field, as the clear key is.
            if (requesting) {
                showTip(tipTv, "思考中，请稍后尝试")
                return@setOnClickListener
            }
            val ic = inputView.service.currentInputConnection ?: return@setOnClickListener
            val extractedText = ic.getExtractedText(ExtractedTextRequest(), 0) ?: return@setOnClickListener
            val selectionStart = extractedText.selectionStart
            val selectionEnd = extractedText.selectionEnd
            // A selection is removed by moving the cursor to its end and deleting its length
            // backwards: selection 3 to 7 puts the cursor at 7 and deletes 4 characters. Otherwise
            // one character before the cursor goes.
            if (selectionStart != selectionEnd) {
                ic.setSelection(selectionEnd, selectionEnd)
                ic.deleteSurroundingText(selectionEnd - selectionStart, 0)
            } else {
                ic.deleteSurroundingText(1, 0)
            }
        }
        clear.setOnClickListener {
            if (requesting) {
                showTip(tipTv, "思考中，请稍后尝试")
                return@setOnClickListener
            }
            val ic = inputView.service.currentInputConnection ?: return@setOnClickListener
            val extractedText = ic.getExtractedText(ExtractedTextRequest(), 0) ?: return@setOnClickListener
            val length = extractedText.text.length
            // Same whole-field delete as restoreOriginalText: cursor to the end, then length
            // characters on each side.
            ic.setSelection(length, length)
            ic.deleteSurroundingText(length, length)
        }
        enter.setOnClickListener {
            // A down and an up event together form one Enter press for the target app.
            inputView.service.currentInputConnection
                ?.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
            inputView.service.currentInputConnection
                ?.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        }
        // Must run after keys and tipTv are set, since applySkinTone reads both lateinit
        // properties.
        applySkinTone()
    }

    private fun makePanelKey(label: String): TextView {
        val key = TextView(context)
        key.text = label
        key.gravity = Gravity.CENTER
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        return key
    }

    /**
     * Same gate as the other panels: one request at a time, signed in, and VIP or coins left. The
     * field's whole text is taken, the field emptied, and the reply streamed in its place.
     */
    private fun onPolishClick() {
        // Utils.isFastDoubleClick(2000) and a running stream both end here with the busy tip.
        if (Utils.isFastDoubleClick(2000) || requesting) {
            showTip(tipTv, "思考中，请稍后尝试")
            return
        }
        if (!UserInfo.getInstance().isValid()) {
            Utils.goLogin(BaseApplication.currentActivity)
            return
        }
        // A VIP goes through regardless of coins; anyone else needs a balance above 0, otherwise
        // the VIP store opens.
        if (!ChargeManager.getInstance().isVip && CoinManager.getInstance().coinBalance <= 0) {
            showTip(tipTv, BaseApplication.getInstance().getString(R.string.trial_procedure))
            showVip()
            return
        }
        val ic = inputView.service.currentInputConnection
        val extractedText = ic?.getExtractedText(ExtractedTextRequest(), 0)
        if (ic == null || extractedText == null) {
            showTip(tipTv, "请选择输入框")
            return
        }
        val text = extractedText.text.toString()
        // Whitespace-only text counts as empty, and nothing is sent.
        if (StringUtil.isEmpty(text.trim())) {
            showTip(tipTv, "请先输入要润色的内容")
            return
        }
        originalText = text
        // Deleting text.length characters on both sides of the cursor empties the field wherever
        // the cursor sits: with 10 characters and the cursor at 4, up to 10 go on each side,
        // covering all 10.
        ic.deleteSurroundingText(text.length, text.length)
        val conditionsMap = HashMap<String, Any?>()
        conditionsMap["gender"] = SPUtils.getGender()
        conditionsMap["age"] = SPUtils.getAge()
        conditionsMap["type"] = "帮润色"
        conditionsMap["message"] = text
        requestPolish(conditionsMap)
    }

    private fun requestPolish(conditionsMap: HashMap<String, Any?>) {
        if (!ChargeManager.getInstance().isVip) {
            UmengUtil.exportEvent("帮润色")
        } else {
            UmengUtil.exportEventVip("帮润色")
        }
        // Set before the stream starts, so a click during the call is already refused.
        requesting = true
        val params = ParamsInfos().apply {
            // The field's text travels in conditionsMap under message; content stays empty.
            this.content = ""
            this.promptId = "11380"
            this.conditionsMap = conditionsMap
        }
        chatClient = ChatStreamService.getInstance()
        chatClient!!.startMagicChatStream(params, object : QuestionListener {
            override fun onIllegalText(code: String, illegalTexts: List<String>, message: String) {
                showTip(tipTv, message)
                // The tip and flag are handled at once, while the restore is posted to the view's
                // queue like the answer handling.
                post { restoreOriginalText() }
                requesting = false
                if (!ChargeManager.getInstance().isVip) {
                    VipManager.getInstance().consumeForVip("", null)
                }
            }

            override fun onReset() {
                requesting = false
                if (!ChargeManager.getInstance().isVip) {
                    VipManager.getInstance().consumeForVip("", null)
                }
            }

            override fun onAnswered(eventSource: EventSource, question: String, id: String, result: String) {
                // Each event is handled on the view thread through post, since it writes to the
                // input connection and shows tips.
                post {
                    try {
                        // The raw JSON's code is read as a string first; 406 or 506 ends the
                        // stream and shows the ban dialog, leaving the field as the stream left
                        // it.
                        val code = JSONObject(result).getString("code")
                        if ("406" == code || "506" == code) {
                            eventSource.cancel()
                            BanManager.getInstance().showBanDialog(BaseApplication.currentActivity, UserInfo.userId)
                            return@post
                        }
                        val info = GsonUtils.jsonToBean(result, StreamChatStrInfo::class.java)
                        if (info != null && info.code == 200) {
                            val chunk = info.getChatInfo()
                            // Chunks are committed one after another at the cursor, so the
                            // polished text builds up in the emptied field.
                            inputView.service.currentInputConnection?.commitText(chunk, chunk.length)
                        } else if (info != null && info.code == 400) {
                            eventSource.cancel()
                            // An empty 400 message gets a default, and a message that itself
                            // parses as MessageResultBean JSON with a result is replaced by that
                            // result before the tip.
                            if (StringUtil.isEmpty(info.message)) {
                                info.message = "服务器错误，请修改后重试!"
                            }
                            val messageResultBean = GsonUtils.jsonToBean(info.message, MessageResultBean::class.java)
                            if (messageResultBean != null && !StringUtil.isEmpty(messageResultBean.result)) {
                                info.message = messageResultBean.result
                            }
                            showTip(tipTv, info.message)
                            restoreOriginalText()
                        } else if ("用户id不存在" == info!!.message) {
                            eventSource.cancel()
                            Utils.goLogin(BaseApplication.currentActivity)
                        } else {
                            // Any other code only shows the message; the stream is not cancelled.
                            showTip(tipTv, info.message)
                        }
                    } catch (e: Exception) {
                        // Bad JSON or any other throw puts the kept text back and ends the stream.
                        Logger.debug("HelpPolishContainer", e.message)
                        restoreOriginalText()
                        eventSource.cancel()
                    }
                }
            }

            override fun onDismiss() {
                requesting = false
            }
        })
    }

    /**
     * The panel's colours follow the stored gender, as the other panels do.
     */
    private fun applySkinTone() {
        // Keys and tip share one colour, chosen by whether the stored gender is 女.
        val color = Color.parseColor(if ("女" == SPUtils.getGender()) "#E2A8AF" else "#A8ABE2")
        for (key in keys) {
            key.setTextColor(color)
        }
        tipTv.setTextColor(color)
    }

    override fun onSkinChanged() {
        super.onSkinChanged()
        val gender: String? = SPUtils.getGender()
        // Compared with the gender last applied, so a theme change that leaves it alone does no
        // work.
        if (mOldGender != gender) {
            applySkinTone()
            mOldGender = gender
        }
    }
}
