/*
 * Parses one streamed result and applies it to the fragment's last row. Codes "406"/"506" and 400
 * mark the question and answer as sensitive, remove them from history, cancel the stream and type
 * out a message. Code 200 chunks are appended to the assistant row. The first non-empty chunk
 * charges 1 through ConsumeApi and replaces the placeholder. Results that do not parse fall back
 * to StreamChatErrInfo.
 */
package com.mibelix.input.aiui.fragment;

import com.mibelix.input.manager.BanManager;
import com.mibelix.input.manager.UserInfo;
import com.mibelix.input.network.ConsumeApi;
import com.mibelix.input.network.bean.MessageResultBean;
import com.mibelix.input.network.bean.StreamChatErrInfo;
import com.mibelix.input.network.bean.StreamChatInfo;
import com.mibelix.input.utils.GsonUtils;
import com.mibelix.input.utils.StringUtil;
import com.mibelix.input.utils.Utils;

import org.json.JSONObject;

import okhttp3.sse.EventSource;

class StreamResultTask implements Runnable {

    final String result;
    final EventSource eventSource;
    final StreamCallback callback;

    StreamResultTask(StreamCallback callback, String result, EventSource eventSource) {
        this.callback = callback;
        this.result = result;
        this.eventSource = eventSource;
    }

    private void showMessage(StreamChatInfo bean) {
        if (callback.fragment.isActivityGone()) return;
        callback.fragment.chatAdapter.appendText(bean.message, callback.fragment.chatAdapter.getItemCount() - 1);
        callback.fragment.chatAdapter.notifyItemChanged(callback.fragment.chatAdapter.getItemCount() - 1);
    }

    private void showChatInfo(StreamChatInfo bean) {
        if (callback.fragment.isActivityGone()) return;
        callback.fragment.chatAdapter.appendText(bean.getChatInfo(), callback.fragment.chatAdapter.getItemCount() - 1);
    }

    @Override
    public void run() {
        try {
            if (callback.fragment.isActivityGone()) return;
            JSONObject json = new JSONObject(result);
            String code = json.getString("code");
            // The raw code string is checked before bean parsing, so these two codes take the
            // ban-dialog path.
            if ("406".equals(code) || "506".equals(code)) {
                callback.chatInfo.setSensitiveWords(true);
                callback.inputChat.setSensitiveWords(true);
                callback.fragment.historyList.remove(callback.inputChat);
                callback.fragment.historyList.remove(callback.chatInfo);
                eventSource.cancel();
                BanManager.getInstance().showBanDialog(callback.fragment.requireActivity(), UserInfo.getInstance().userId);
                callback.fragment.applyTypingMessage(json, callback.chatInfo);
                return;
            }
            StreamChatInfo bean = GsonUtils.jsonToBean(result, StreamChatInfo.class);
            if (bean != null && bean.code == 200) {
                // chatInfo content is null only until the first non-empty chunk. That chunk
                // charges once, puts its first character into the placeholder's row, and adds
                // chatInfo to the history exactly once.
                if (callback.chatInfo.getContent() == null && !bean.getChatInfo().isEmpty()) {
                    ConsumeApi api = new ConsumeApi(callback.fragment.requireActivity());
                    api.consume(1);
                    callback.chatInfo.setContent(bean.getChatInfo().substring(0, 1));
                    callback.fragment.chatAdapter.getData().set(callback.fragment.chatAdapter.getItemCount() - 1, callback.chatInfo);
                    callback.fragment.historyList.add(callback.chatInfo);
                }
                // Every code 200 chunk, first or later, is passed whole to appendText 50 ms later.
                callback.fragment.postDelayed(() -> showChatInfo(bean), 50);
            } else if (bean.code == 400) {
                callback.chatInfo.setSensitiveWords(true);
                callback.inputChat.setSensitiveWords(true);
                callback.fragment.historyList.remove(callback.inputChat);
                callback.fragment.historyList.remove(callback.chatInfo);
                eventSource.cancel();
                // An empty message gets a default text. If the message itself parses to a
                // MessageResultBean with a non-empty result, that result is shown instead.
                if (StringUtil.isEmpty(bean.message)) {
                    bean.message = "服务器错误，请修改后重试!";
                }
                MessageResultBean data = GsonUtils.jsonToBean(bean.message, MessageResultBean.class);
                if (null != data && !StringUtil.isEmpty(data.getResult())) {
                    bean.message = data.getResult();
                }
                callback.chatInfo.setContent(bean.message.substring(0, 1));
                callback.fragment.chatAdapter.getData().set(callback.fragment.chatAdapter.getItemCount() - 1, callback.chatInfo);
                callback.fragment.postDelayed(() -> showMessage(bean), 50);
            } else if ("用户id不存在".equals(bean.message)) {
                eventSource.cancel();
                Utils.goLogin(callback.fragment.requireActivity());
            } else {
                callback.fragment.showToastText(bean.message);
                callback.fragment.chatAdapter.getData().remove(callback.fragment.loadingInfo);
                // After the removal, getItemCount() equals the placeholder's old index. For
                // example, 6 rows become 5, and position 5 is notified as removed.
                callback.fragment.chatAdapter.notifyItemRemoved(callback.fragment.chatAdapter.getItemCount());
            }
        } catch (Exception e) {
            // Any parse or processing failure ends the stream and retries the result as
            // StreamChatErrInfo. Nothing more is shown unless its code is 200.
            eventSource.cancel();
            StreamChatErrInfo errInfo = GsonUtils.jsonToBean(result, StreamChatErrInfo.class);
            if (null != errInfo && errInfo.getCode() == 200) {
                try {
                    // The first result is preferred. If that lookup fails, the error message is
                    // used.
                    callback.chatInfo.setContent(errInfo.getData().getResults().get(0));
                } catch (Exception ex) {
                    callback.chatInfo.setContent(errInfo.getMessage());
                }
                callback.chatInfo.setSensitiveWords(true);
                callback.inputChat.setSensitiveWords(true);
                callback.fragment.historyList.remove(callback.inputChat);
                callback.fragment.historyList.remove(callback.chatInfo);
                // The placeholder is swapped for chatInfo at the end, and the last row is redrawn.
                callback.fragment.chatAdapter.getData().remove(callback.fragment.loadingInfo);
                callback.fragment.chatAdapter.getData().add(callback.chatInfo);
                callback.fragment.chatAdapter.notifyItemChanged(callback.fragment.chatAdapter.getItemCount() - 1);
            }
        }
    }
}
