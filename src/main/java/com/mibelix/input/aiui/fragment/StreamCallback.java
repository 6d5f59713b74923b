/*
 * Receives the ChatStreamService callbacks for one send. It holds the fragment, the assistant
 * message being filled and the user's question. onAnswered queues each result as a
 * StreamResultTask through fragment.post. The other three callbacks clear isAnswering and update
 * the adapter directly. onReset and onIllegalText charge non-VIP users through consumeForVip. Each
 * callback except onAnswered returns early once the activity is gone.
 */
package com.mibelix.input.aiui.fragment;

import com.mibelix.input.manager.ChargeManager;
import com.mibelix.input.manager.VipManager;
import com.mibelix.input.network.bean.StreamInfo;

import java.util.List;

import okhttp3.sse.EventSource;

import app.callback.QuestionListener;

class StreamCallback implements QuestionListener {

    /**
     * final 只是禁止重新赋值，而构造里面赋值或者参数传值是可以的
     * 外部类也可以直接使用
     */
    final AiChatFragment fragment;
    final StreamInfo chatInfo;
    final StreamInfo inputChat;
    StreamCallback(final AiChatFragment fragment, final StreamInfo chatInfo, final StreamInfo inputChat) {
        this.fragment = fragment;
        this.chatInfo = chatInfo;
        this.inputChat = inputChat;
    }

    /**
     * Appends each flagged text to the last row. A null list adds nothing.
     */
    private void addIllegalTexts(List<String> texts) {
        if (fragment.isActivityGone()) return;
        // 流式更新消息内容
        if (null != texts) {
            for (String text : texts) {
                fragment.chatAdapter.appendText(text, fragment.chatAdapter.getItemCount() - 1);
            }
        }
    }

    /**
     * 回答中存在敏感词
     *
     * @param code 错误代码
     * @param illegalTexts 敏感词列表
     * @param message 消息文本
     */
    @Override
    public void onIllegalText(String code, List<String> illegalTexts, String message) {
        // The message replaces the last row (the placeholder) and joins the history. The flagged
        // texts follow 50 ms later.
        if (fragment.isActivityGone()) return;
        fragment.isAnswering = false;
        chatInfo.setContent(message);
        fragment.chatAdapter.getData().set(fragment.chatAdapter.getItemCount() - 1, chatInfo);
        fragment.historyList.add(chatInfo);
        fragment.postDelayed(() -> addIllegalTexts(illegalTexts), 50);
        if (!ChargeManager.getInstance().isVip()) {
            VipManager.getInstance().consumeForVip("", null);
        }
    }

    @Override
    public void onReset() {
        if (fragment.isActivityGone()) return;
        fragment.isAnswering = false;
        // Clearing sendFinished unlocks input and deletion in the fragment. The adapter is reset
        // only if the user pressed stop.
        fragment.chatAdapter.setSendFinished(false);
        if (fragment.isStopped) {
            fragment.chatAdapter.reset();
        }
        if (!ChargeManager.getInstance().isVip()) {
            VipManager.getInstance().consumeForVip("", null);
        }
    }

    /**
     * @param eventSource 事件流
     * @param question 问题
     * @param id 消息 ID
     * @param result 结果
     */
    @Override
    public void onAnswered(EventSource eventSource, String question, String id, String result) {
        fragment.isAnswering = false;
        // isAnswering is cleared before parsing, and all row updates happen in the queued task.
        fragment.post(new StreamResultTask(this, result, eventSource));
    }

    @Override
    public void onDismiss() {
        if (fragment.isActivityGone()) return;
        fragment.isAnswering = false;
        fragment.chatAdapter.setSendFinished(false);
        // Ends without an answer by removing the placeholder row.
        fragment.chatAdapter.removeItem(fragment.loadingInfo);
    }
}
