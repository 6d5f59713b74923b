/*
 * Parses one server result string, posted by StreamListener.onAnswered, and updates the fragment's
 * last chat item from it. A "406" code or a 400 code marks both the question and the reply
 * sensitive, drops them from the context, cancels the event source and shows a message. A 200 code
 * streams text into the reply. Other codes lead to login or a toast. Text appears in two steps:
 * the first character is set into the last adapter slot, then the rest is appended 50 ms later. A
 * result that fails to parse is read again as StreamChatErrInfo.
 */
package com.mibelix.input.aiui.fragment;

import com.mibelix.input.manager.BanManager;
import com.mibelix.input.manager.UserInfo;
import com.mibelix.input.network.bean.MessageResultBean;
import com.mibelix.input.network.bean.StreamChatErrInfo;
import com.mibelix.input.network.bean.StreamChatInfo;
import com.mibelix.input.utils.GsonUtils;
import com.mibelix.input.utils.StringUtil;
import com.mibelix.input.utils.Utils;
import com.mibelix.input.utils.VibratorUtilsKt;

import org.json.JSONObject;

import okhttp3.sse.EventSource;

/**
 * Holds one result string and the event source it came from; streamListener supplies the fragment,
 * the reply (chatInfo) and the question (inputChat).
 */
class ResultRunnable implements Runnable {
    final StreamListener streamListener;
    final String result;
    final EventSource eventSource;

    ResultRunnable(final StreamListener streamListener, final String result, final EventSource eventSource) {
        this.streamListener = streamListener;
        this.result = result;
        this.eventSource = eventSource;
    }

    @Override
    public void run() {
        StreamChatInfo mAgentMessage;
        try {
            JSONObject messageJson = new JSONObject(result);
            // org.json's getString also turns a numeric 406 into "406"; this sensitive-content
            // case is checked before the bean parse.
            if ("406".equals(messageJson.getString("code"))) { // 敏感内容
                streamListener.chatInfo.setSensitiveWords(true);
                streamListener.inputChat.setSensitiveWords(true);
                streamListener.chatFragment.contextMessages.remove(streamListener.inputChat);
                streamListener.chatFragment.contextMessages.remove(streamListener.chatInfo);
                eventSource.cancel();
                // After the ban dialog, the result's "message" is shown through the fragment's
                // two-step display.
                BanManager.getInstance().showBanDialog(streamListener.chatFragment.requireActivity(), UserInfo.getInstance().userId);
                streamListener.chatFragment.handleStreamToken(messageJson, streamListener.chatInfo);
                return;
            }
            mAgentMessage = GsonUtils.jsonToBean(result, StreamChatInfo.class);
            if (mAgentMessage != null && mAgentMessage.code == 200) {
                // A null content marks the first chunk of this reply; empty chunks return early,
                // so the placeholder stays until text arrives.
                if (streamListener.chatInfo.getContent() == null) {
                    // 首次输出
                    if (StringUtil.isEmpty(mAgentMessage.getChatInfo())) {
                        return; // 空片段，等待下一片段
                    }
                    // 震动反馈
                    VibratorUtilsKt.vibrate(streamListener.chatFragment.requireActivity());
                    streamListener.chatInfo.setContent(mAgentMessage.getChatInfo().substring(0, 1));
                    // The reply object replaces the last slot, the placeholder, and is added to
                    // the context; the remaining text follows 50 ms later.
                    streamListener.chatFragment.chatAdapter.getData().set(streamListener.chatFragment.chatAdapter.getItemCount() - 1, streamListener.chatInfo);
                    streamListener.chatFragment.contextMessages.add(streamListener.chatInfo); //追加完整会话
                    streamListener.chatFragment.postDelayed(() -> updateContent(mAgentMessage), 50);
                } else {
                    // 追加内容
                    streamListener.chatFragment.postDelayed(() -> appendContent(mAgentMessage), 50);
                }
            } else if (mAgentMessage.code == 400) {
                // 服务器敏感词检测
                streamListener.chatInfo.setSensitiveWords(true);
                streamListener.inputChat.setSensitiveWords(true);
                streamListener.chatFragment.contextMessages.remove(streamListener.inputChat);
                streamListener.chatFragment.contextMessages.remove(streamListener.chatInfo);
                eventSource.cancel();
                // The server's message may be empty or a JSON text with a result field. An empty
                // one gets a default, and a parsed result replaces it with readable text.
                if (StringUtil.isEmpty(mAgentMessage.message)) {
                    mAgentMessage.message = "服务器错误，请修改后重试!";
                }
                MessageResultBean messageResult = GsonUtils.jsonToBean(mAgentMessage.message, MessageResultBean.class);
                if (messageResult != null && !StringUtil.isEmpty(messageResult.getResult())) {
                    mAgentMessage.message = messageResult.getResult(); // 更新为易读内容
                }
                // Same two-step display: the first character is set now, and showErrorContent adds
                // the rest 50 ms later.
                streamListener.chatInfo.setContent(mAgentMessage.message.substring(0, 1));
                streamListener.chatFragment.chatAdapter.getData().set(streamListener.chatFragment.chatAdapter.getItemCount() - 1, streamListener.chatInfo);
                streamListener.chatFragment.postDelayed(() -> showErrorContent(mAgentMessage), 50);
            } else if ("用户id不存在".equals(mAgentMessage.message)) {
                // This exact message sends the user to login after the stream is cancelled.
                eventSource.cancel();
                Utils.goLogin(streamListener.chatFragment.requireActivity());
            } else {
                // Any other code shows its message and removes the placeholder; notifyItemRemoved
                // uses the new count, which equals the placeholder's former index.
                streamListener.chatFragment.showToastText(mAgentMessage.message);
                streamListener.chatFragment.chatAdapter.getData().remove(streamListener.chatFragment.loadingPlaceholder);
                streamListener.chatFragment.chatAdapter.notifyItemRemoved(streamListener.chatFragment.chatAdapter.getItemCount());
            }
        } catch (Exception e) {
            // 捕获异常
            eventSource.cancel();
            // A result the first parse rejects is tried as StreamChatErrInfo. Code 200 there
            // carries filtered text in the first data result, with the message as fallback. That
            // text is then appended as a new item after the placeholder is removed.
            StreamChatErrInfo streamChatErrInfo = GsonUtils.jsonToBean(result, StreamChatErrInfo.class);
            if (streamChatErrInfo != null && streamChatErrInfo.getCode() == 200) {
                // 敏感状态
                try {
                    streamListener.chatInfo.setContent((String) streamChatErrInfo.getData().getResults().get(0));
                } catch (Exception e1) {
                    streamListener.chatInfo.setContent(streamChatErrInfo.getMessage());
                }
                streamListener.chatInfo.setSensitiveWords(true);
                streamListener.inputChat.setSensitiveWords(true);
                streamListener.chatFragment.contextMessages.remove(streamListener.inputChat);
                streamListener.chatFragment.contextMessages.remove(streamListener.chatInfo);
                streamListener.chatFragment.chatAdapter.getData().remove(streamListener.chatFragment.loadingPlaceholder);
                streamListener.chatFragment.chatAdapter.getData().add(streamListener.chatInfo);
                streamListener.chatFragment.chatAdapter.notifyItemChanged(streamListener.chatFragment.chatAdapter.getItemCount() - 1);
            }
        }

    }

    private void updateContent(StreamChatInfo mAgentMessage) {
        streamListener.chatFragment.chatAdapter.notifyItemChanged(streamListener.chatFragment.chatAdapter.getItemCount() - 1);
        // For "Hi there", the first chunk put "H" in place and this appends "i there".
        streamListener.chatFragment.chatAdapter.appendText(mAgentMessage.getChatInfo().substring(1), streamListener.chatFragment.chatAdapter.getItemCount() - 1);
    }

    private void appendContent(StreamChatInfo mAgentMessage) {
        // Later chunks are appended whole to the last item.
        streamListener.chatFragment.chatAdapter.appendText(mAgentMessage.getChatInfo(), streamListener.chatFragment.chatAdapter.getItemCount() - 1);
    }

    private void showErrorContent(StreamChatInfo mAgentMessage) {
        // Appends the error text after its first character, then refreshes the last item.
        streamListener.chatFragment.chatAdapter.appendText(mAgentMessage.message.substring(1), streamListener.chatFragment.chatAdapter.getItemCount() - 1);
        streamListener.chatFragment.chatAdapter.notifyItemChanged(streamListener.chatFragment.chatAdapter.getItemCount() - 1);
    }
}
