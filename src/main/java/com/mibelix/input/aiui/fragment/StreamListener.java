/*
 * Receives the callbacks of one streamed request, holding the fragment, the assistant reply being
 * built and the question that started it. Each onAnswered clears streaming and posts a
 * ResultRunnable to parse the result. onReset and onDismiss end the request and clear the
 * adapter's sent flag. Users without VIP trigger consumeForVip when a request resets or returns
 * illegal text.
 */
package com.mibelix.input.aiui.fragment;

import com.mibelix.input.manager.ChargeManager;
import com.mibelix.input.manager.VipManager;
import com.mibelix.input.network.bean.StreamInfo;

import java.util.List;

import app.callback.QuestionListener;

import okhttp3.sse.EventSource;

class StreamListener implements QuestionListener {
    final ChatFragment chatFragment;
    final StreamInfo chatInfo;
    final StreamInfo inputChat;

    StreamListener(final ChatFragment chatFragment, final StreamInfo chatInfo, final StreamInfo inputChat) {
        this.chatFragment = chatFragment;
        this.chatInfo = chatInfo;
        this.inputChat = inputChat;
    }

    @Override
    public void onIllegalText(String code, List<String> illegalTexts, String message) {
        // The server's message fills the last slot and the reply joins the context; each illegal
        // text is appended to it 50 ms later.
        chatInfo.setContent(message);
        chatFragment.chatAdapter.getData().set(chatFragment.chatAdapter.getItemCount() - 1, chatInfo);
        chatFragment.contextMessages.add(chatInfo);
        chatFragment.postDelayed(() -> {
            addIllegalTexts(illegalTexts);
        }, 50);

        if (!ChargeManager.getInstance().isVip()) {
            VipManager.getInstance().consumeForVip("", null);
        }
    }

    private void addIllegalTexts(List<String> stopList) {
        if (stopList != null) {
            for (String tip : stopList) {
                chatFragment.chatAdapter.appendText(tip, chatFragment.chatAdapter.getItemCount() - 1);
            }
        }
    }

    @Override
    public void onReset() {
        chatFragment.streaming = false;
        chatFragment.chatAdapter.setSendFinished(false);
        // A pause during the request also resets the adapter here.
        if (chatFragment.paused) {
            chatFragment.chatAdapter.reset();
        }

        if (!ChargeManager.getInstance().isVip()) {
            VipManager.getInstance().consumeForVip("", null);
        }
    }

    @Override
    public void onAnswered(EventSource eventSource, String question, String id, String result) {
        chatFragment.streaming = false;
        // The result is queued through the fragment's post as a ResultRunnable rather than parsed
        // inline.
        chatFragment.post(new ResultRunnable(this, result, eventSource));
    }

    @Override
    public void onDismiss() {
        chatFragment.streaming = false;
        chatFragment.chatAdapter.setSendFinished(false);
        // Removes the loading placeholder from the adapter once the request is dismissed.
        chatFragment.chatAdapter.removeItem(chatFragment.loadingPlaceholder);
    }

    @Override
    public void onQuestionSaved(String type, String id, String data) {
        QuestionListener.super.onQuestionSaved(type, id, data);
    }
}
