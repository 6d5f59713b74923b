/*
 * Runs a chat screen that turns a chosen scene tab and a speech style, or free text typed under
 * the custom tab, into a streamed AI reply. submitSpeech builds a conditions map, and sendMessage
 * checks login, quota and length before it adds the user message and a shared loading placeholder
 * to chatList. requestAnswer then starts the stream through ChatStreamService, and its callbacks
 * replace the placeholder with an assistant StreamInfo and feed text into TypingChatAdapter.
 * chatList, contextList and the sending flag are shared across all of these paths, and history is
 * saved encrypted under "chat_data2" with the title as key. setupChatList must run before
 * restoreChats, because it sets title and creates the adapter.
 */
package com.mibelix.input.aiui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.hjq.toast.Toaster;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.mine.VipCenterActivity;
import com.mibelix.input.aiui.adapter.rv.ItemListeners;
import com.mibelix.input.aiui.adapter.rv.SingleSelectAdapter;
import com.mibelix.input.aiui.adapter.rv.SingleSelectAdapter2;
import com.mibelix.input.aiui.adapter.rv.TypingChatAdapter;
import com.mibelix.input.aiui.fragment.AiChatFragment;
import com.mibelix.input.aiui.popup.BottomDialog;
import com.mibelix.input.aiui.popup.PopupBuilder;
import com.mibelix.input.db.AppDatabase;
import com.mibelix.input.manager.BanManager;
import com.mibelix.input.manager.ChargeManager;
import com.mibelix.input.manager.ClipboardHelper;
import com.mibelix.input.manager.CoinManager;
import com.mibelix.input.manager.DataManager;
import com.mibelix.input.manager.UserInfo;
import com.mibelix.input.manager.VipManager;
import com.mibelix.input.network.ChatStreamService;
import com.mibelix.input.network.ConsumeApi;
import com.mibelix.input.network.bean.FavoriteRecords;
import com.mibelix.input.network.bean.MessageResultBean;
import com.mibelix.input.network.bean.ParamsInfos;
import com.mibelix.input.network.bean.StreamChatErrInfo;
import com.mibelix.input.network.bean.StreamChatStrInfo;
import com.mibelix.input.network.bean.StreamInfo;
import com.mibelix.input.network.bean.TextBean;
import com.mibelix.input.utils.GsonUtils;
import com.mibelix.input.utils.SPUtils;
import com.mibelix.input.utils.StringUtil;
import com.mibelix.input.utils.Utils;

import app.callback.DataCallback;
import app.callback.ItemClickListener;
import app.callback.QuestionListener;
import app.data.RefreshEvent;

import log.Logger;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.sse.EventSource;

import ui.binding2.SpeechGeneratorBinding;

public class SpeechGeneratorActivity2 extends BaseVBActivity<SpeechGeneratorBinding> {

    public static final String TITLE_TEXT = "话术生成器";
    private TextBean textBean;
    private TypingChatAdapter chatAdapter;
    /**
     * setupChatList hands this list to the adapter through setData. sendMessage appends to it
     * directly, while the other paths go through chatAdapter.getData(); the delete handler's
     * comment states that these are the same list.
     */
    List<StreamInfo> chatList = new ArrayList<>();
    /**
     * Conversation context for the current session. requestAnswer seeds it from the last
     * contextLimit chat items when it is empty, and drops entries once they are flagged as
     * sensitive.
     */
    List<StreamInfo> contextList = new ArrayList<>();
    /**
     * Single placeholder row with role "load", created once and reused. sendMessage adds it after
     * each user message, and the stream callbacks replace it or remove it by identity.
     */
    private StreamInfo loadingInfo;
    SingleSelectAdapter2 tabAdapter;
    SingleSelectAdapter styleAdapter;
    private ChatStreamService chatStreamService;
    /**
     * 是否正在发送消息中
     */
    private volatile boolean sending = false;
    private boolean autoScroll = true;

    /**
     * Upper bound on how many recent chat items are copied into contextList when it is seeded.
     */
    private final int contextLimit = 20;
    /**
     * When true, onReset also resets the adapter's typing state after a stream ends.
     */
    private boolean resetOnStop;
    /**
     * Once the adapter holds more than this many items, requestAnswer asks the user to clear
     * history instead of sending.
     */
    private final int maxMessages = 500;

    /**
     * Returns the left pixel of the style-grid child at position, or 0 when there is no layout
     * manager or the child is not currently laid out. The cast works for the grid because
     * GridLayoutManager extends LinearLayoutManager.
     */
    private int getChildLeft(int position){
        LinearLayoutManager layoutManager = (LinearLayoutManager) getBinding().recyclerView.getLayoutManager();
        if(layoutManager == null) return 0;
        View view = layoutManager.findViewByPosition(position);
        if (view == null){
            return 0;
        }else {
            return view.getLeft();
        }
    }

    /**
     * Appends text to the last adapter row and redraws only that row. handleStreamMessage calls
     * this after a short delay.
     */
    private void appendToLastItem(String tail){
        chatAdapter.appendText(tail, chatAdapter.getItemCount()-1);
        chatAdapter.notifyItemChanged(chatAdapter.getItemCount()-1);
    }

    /**
     * Shows the preset style row and hides the custom text box and send icon, then loads styles
     * for the given type id. The first load creates the adapter, a 7dp gap decoration and a
     * 3-column grid. Later loads only submit the new list, so the decoration is not added twice.
     */
    private void loadSpeeches(int id, TextBean textBean, boolean autoSubmit) {
        getBinding().horizontalScrollView.setVisibility(View.VISIBLE);
        getBinding().customEt.setVisibility(View.GONE);
        getBinding().mSendIv.setVisibility(View.GONE);
        DataManager.getInstance().loadSpeechesByType(id, new DataCallback<List<TextBean>>() {
            @Override
            public void onSuccess(List<TextBean> data) {
                // The callback can arrive after the view binding is gone, so it bails out in that
                // case.
                if (getBinding() == null) return;
                if (styleAdapter == null){
                    styleAdapter = new SingleSelectAdapter();
                    styleAdapter.submitList(data);
                    styleAdapter.setOnItemClickListener((a,v,p)->onItemClick(a,v,p));
                    getBinding().recyclerView.setAdapter(styleAdapter);
                    int gap = Utils.dip2px(7);
                    getBinding().recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            if (parent.getChildAdapterPosition(view) % 3 == 0){
                                // Every cell gets the gap on its right and bottom edges, whichever
                                // column it falls in.
                                outRect.set(0,0,gap,gap);
                            }else{
                                outRect.set(0,0,gap,gap);
                            }
                        }
                    });
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(SpeechGeneratorActivity2.this, 3);
                    getBinding().recyclerView.setLayoutManager(gridLayoutManager);
                }else{
                    styleAdapter.submitList(data);
                }
                // The current selection is kept unless there is none or autoSubmit is set; in
                // those cases the textBean passed in is used. For example, loadTypes passes
                // autoSubmit true to preselect the intent's item, while a tab click passes false
                // so the user's choice stays selected.
                TextBean item  = styleAdapter.getSelectedItem();
                if (item == null || autoSubmit) item = textBean;
                if (item != null) {
                    int position  = styleAdapter.selectItem(item);
                    // A result of -1 means the item is not in this type's list, so the first style
                    // is selected instead.
                    if (position == -1){
                        position = 0;
                        styleAdapter.setSelectedPosition(position);
                    }
                    int finalPosition = position;
                    // The children do not exist until the grid has been laid out. The listener
                    // waits for that layout pass and removes itself on its first call, so it
                    // scrolls exactly once.
                    getBinding().recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            getBinding().recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            scrollToItem(finalPosition);
                        }
                    });
                }
            }
            // A style click only moves the selection; sending happens later through applyTv or
            // mSendIv.
            private void onItemClick(BaseQuickAdapter a, View v, int p) {
                TextBean item = styleAdapter.getItem(p);
                styleAdapter.setSelectedPosition(p);
            }

            @Override
            public void onError(String msg) {
                showToastText(msg);
            }
        });
    }

    /**
     * Loads the scene tabs, including the custom one, into a horizontal list. It then selects the
     * tab whose id matches the intent item's type and loads that tab's styles with autoSubmit set,
     * so the intent's style ends up selected.
     */
    private void loadTypes() {
        DataManager.getInstance().loadTypesWithCustom(new DataCallback<List<TextBean>>() {
            @Override
            public void onSuccess(List<TextBean> data) {
                // Any exception during setup is only logged, which can leave the tabs partly
                // built.
                try {
                    if (data != null && !data.isEmpty()) {
                        tabAdapter = new SingleSelectAdapter2();
                        tabAdapter.submitList(data);
                        tabAdapter.setOnItemClickListener((a, v, p) -> onItemClick(data, a, v, p));
                        getBinding().tabRv.setLayoutManager(new LinearLayoutManager(SpeechGeneratorActivity2.this, LinearLayoutManager.HORIZONTAL, false));
                        getBinding().tabRv.setAdapter(tabAdapter);
                        //默认选中的项目
                        if (textBean == null){
                            //已经选中第一项，所以需要加载第一项
                            tabAdapter.selectPosition(0);
                            int type = data.get(0).getId();
                            loadSpeeches(type, textBean, true);
                        }else{
                            // selectById returns -1 when no tab has the intent item's type; in
                            // that case no styles are loaded.
                            int position = tabAdapter.selectById(SpeechGeneratorActivity2.this.textBean.getType());
                            if (position != -1){
                                int type = data.get(position).getId();
                                loadSpeeches(type, textBean, true);
                            }
                        }
                    }
                }catch (Exception e){
                    Logger.debug("SpeechGeneratorActivity2", e.getMessage());
                }
            }

            // The custom tab swaps the style row for the free-text box and opens the keyboard. Any
            // other tab closes the keyboard and reloads styles without autoSubmit, so an existing
            // selection is kept when it is still present.
            private void onItemClick(List<TextBean> data, BaseQuickAdapter a, View v, int p) {
                tabAdapter.selectPosition(p);
                if (tabAdapter.getItem(p).getId() == DataManager.CUSTOM_TYPE){
                    getBinding().horizontalScrollView.setVisibility(View.GONE);
                    getBinding().customEt.setVisibility(View.VISIBLE);
                    getBinding().mSendIv.setVisibility(View.VISIBLE);
                    showKeyboard(getBinding().customEt);
                }else{
                    hideKeyboard(getBinding().customEt);
                    loadSpeeches(data.get(p).getId(), textBean, false);
                }
            }

            @Override
            public void onError(String msg) {
                showToastText(msg);
            }
        });
    }

    /**
     * Positions outside the style list are ignored. scrollToPosition runs first so the child gets
     * laid out, and the posted runnable then reads its left edge and smooth-scrolls the horizontal
     * scroll view to it.
     */
    private void scrollToItem(int position) {
        if (position>=0 && position < styleAdapter.getItemCount()){
            getBinding().recyclerView.scrollToPosition(position);
            getBinding().recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    int left = getChildLeft(position);
                    getBinding().horizontalScrollView.smoothScrollTo(left, 0);
                }
            });
        }
    }

    /**
     * Selects the last tab before submitting. submitSpeech reads customEt only when that tab's id
     * is DataManager.CUSTOM_TYPE. The box is cleared after submitSpeech has already read its text.
     */
    private void onSendClick(View view) {
        tabAdapter.selectPosition(tabAdapter.getItemCount()-1);
        submitSpeech();
        getBinding().customEt.setText("");
    }

    /**
     * Between send and the end of typing, the adapter reports sendFinished or typing, so the field
     * stays unfocusable and the keyboard is hidden. Otherwise the field becomes focusable and the
     * keyboard opens. initView starts the field unfocusable, so this click is the only way it
     * gains focus.
     */
    private void onInputClick(View view) {
        if (chatAdapter.isSendFinished() || chatAdapter.isTyping()) {
            Toaster.show("请等待AI回答");
            getBinding().customEt.setFocusable(false);
            getBinding().customEt.setFocusableInTouchMode(false);
            hideKeyboard(getBinding().customEt);
        }else {
            getBinding().customEt.setFocusableInTouchMode(true);
            getBinding().customEt.requestFocus();
            showKeyboard(getBinding().customEt);
        }
    }

    /**
     * Builds the context, marks the chat as busy and starts the stream. Its callbacks write into
     * the last adapter row, which is expected to be the loading placeholder that sendMessage added
     * just before.
     */
    private void requestAnswer(final StreamInfo inputChat, String hint, HashMap<String, Object> conditionsMap) {
        if (chatAdapter.getData() != null && chatAdapter.getData().size() > maxMessages){
            // In the dialog, which == 1 clears all history. In both cases the placeholder is
            // removed and nothing is sent, so the user message stays unless it was cleared.
            Utils.showTip(this, "聊天记录过多，建议清空重置？", "取消", "确定", new ItemClickListener() {
                @Override
                public void onItemsClick(int which) {
                    if (which == 1){
                        clearHistory();
                    }
                    chatAdapter.getData().remove(loadingInfo);
                    chatAdapter.notifyDataSetChanged();
                }
            });
            return;
        }
        // Example: with 25 adapter items, num is 20 and the loop runs i from 20 down to 1. That
        // reads indices 5 through 24 in order and skips items flagged as sensitive.
        if (chatAdapter.getData() != null && contextList.isEmpty()) {
            int size = chatAdapter.getData().size();
            int num = Math.min(contextLimit, size);
            for (int i = num; i > 0; i--) {
                StreamInfo item = chatAdapter.getItem(size - i);
                if (!item.isSensitiveWords()) {
                    contextList.add(item);
                }
            }
        }
        // The placeholder is among the newest items, so seeding can pull it in; it is removed
        // here.
        contextList.remove(loadingInfo);
        // Right after seeding, the user message is already last because sendMessage added it to
        // the chat list, so it is not added twice. When contextList was already filled, the
        // message is appended here. This line needs contextList to be non-empty.
        if (!inputChat.equals(contextList.get(contextList.size() - 1))) {
            contextList.add(inputChat);
        }
        // sendFinished set to true works as the "waiting for answer" flag that the input and
        // delete handlers check. It and sending are cleared only by the stream callbacks.
        chatAdapter.reset();
        chatAdapter.setSendFinished(true);
        sending = true;
        ParamsInfos paramsInfos = new ParamsInfos();
        // The request carries empty content and a fixed promptId; what is asked comes from
        // conditionsMap.
        paramsInfos.content = "";
        paramsInfos.promptId = "11374";

        paramsInfos.conditionsMap = conditionsMap;
        // The assistant reply keeps null content until the first chunk arrives, and onAnswered
        // checks that null to detect the first chunk.
        final StreamInfo info = new StreamInfo("assistant");
        if (chatStreamService == null) {
            chatStreamService = ChatStreamService.getInstance();
        }
        hideKeyboard(getBinding().customEt);
        chatStreamService.startMagicChatStream(paramsInfos, new QuestionListener(){
            @Override
            public void onIllegalText(String code, List<String> strings, String hint) {
                info.setContent(hint);
                chatAdapter.getData().set(chatAdapter.getItemCount() - 1, info);
                contextList.add(info);
                sending = false;
                chatAdapter.setSendFinished(false);
                chatAdapter.appendText("", chatAdapter.getItemCount() - 1);
                if (!ChargeManager.getInstance().isVip()) {
                    VipManager.getInstance().consumeForVip("", null);
                }
            }

            @Override
            public void onReset() {
                sending = false;
                chatAdapter.setSendFinished(false);
                chatAdapter.appendText("", chatAdapter.getItemCount() - 1);
                if (resetOnStop) {
                    chatAdapter.reset();
                }
                if (!ChargeManager.getInstance().isVip()) {
                    VipManager.getInstance().consumeForVip("", null);
                }
            }

            @Override
            public void onAnswered(EventSource eventSource, String question, String id, String result) {
                sending = false;
                post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (isActivityDead()) {
                                return;
                            }
                            JSONObject resultJson = new JSONObject(result);
                            String code = resultJson.getString("code");
                            // 406 或 506 表示存在敏感词内容, 将当前 EventSource 取消掉
                            if ("406".equals(code) || "506".equals(code)) {
                                // Both messages are flagged as sensitive and dropped from the
                                // context so later requests do not resend them. The stream is then
                                // cancelled and the ban dialog shown before the server message is
                                // displayed.
                                info.setSensitiveWords(true);
                                inputChat.setSensitiveWords(true);
                                contextList.remove(inputChat);
                                contextList.remove(info);
                                eventSource.cancel();
                                BanManager.getInstance().showBanDialog(SpeechGeneratorActivity2.this, UserInfo.getInstance().userId);
                                handleStreamMessage(resultJson, info);
                                return;
                            }
                            final StreamChatStrInfo strInfo = GsonUtils.jsonToBean(result, StreamChatStrInfo.class);
                            if (strInfo != null && strInfo.code == 200) {
                                // On the first non-empty chunk, one unit is consumed through
                                // ConsumeApi. The placeholder row is replaced by info, whose
                                // content is the chunk's first character, and info joins the
                                // context. Every chunk, including the first, is then passed whole
                                // to appendText.
                                if (info.getContent() == null && !strInfo.getChatInfo().isEmpty()){
                                    new ConsumeApi(SpeechGeneratorActivity2.this).consume(1);
                                    info.setContent(strInfo.getChatInfo().substring(0, 1));
                                    chatAdapter.getData().set(chatAdapter.getItemCount() - 1, info);
                                    contextList.add(info);
                                }
                                chatAdapter.appendText(strInfo.getChatInfo(), chatAdapter.getItemCount() - 1);
                            } else if (strInfo.code == 400) {
                                info.setSensitiveWords(true);
                                inputChat.setSensitiveWords(true);
                                contextList.remove(inputChat);
                                contextList.remove(info);
                                eventSource.cancel();
                                if (StringUtil.isEmpty(strInfo.message)) {
                                    strInfo.message = "服务器错误，请修改后重试!";
                                }
                                MessageResultBean bean = GsonUtils.jsonToBean(strInfo.message, MessageResultBean.class);
                                if (bean != null && !StringUtil.isEmpty(bean.getResult())) {
                                    strInfo.message = bean.getResult();
                                }
                                info.setContent(strInfo.message.substring(0, 1));
                                chatAdapter.getData().set(chatAdapter.getItemCount() - 1, info);
                                postDelayed(() -> updateReply(strInfo), 50);
                            } else if ("用户id不存在".equals(strInfo.message)) {
                                // A message saying the user id does not exist cancels the stream
                                // and sends the user to login.
                                eventSource.cancel();
                                Utils.goLogin(SpeechGeneratorActivity2.this);
                            } else {
                                showToastText(strInfo.message);
                                // Example: with 6 rows and the placeholder last at index 5,
                                // removing it leaves a count of 5, so notifyItemRemoved(5) targets
                                // the row that was removed.
                                chatAdapter.getData().remove(loadingInfo);
                                chatAdapter.notifyItemRemoved(chatAdapter.getItemCount());
                            }
                        } catch (Exception e) {
                            // Any exception from the parsing above ends up here. The stream is
                            // cancelled and the raw result is parsed again as StreamChatErrInfo.
                            // When its code is 200, the first result string, or else the message,
                            // replaces the placeholder as a sensitive reply added at the end of
                            // the list.
                            eventSource.cancel();
                            StreamChatErrInfo errInfo = GsonUtils.jsonToBean(result, StreamChatErrInfo.class);
                            if (errInfo != null && errInfo.getCode() == 200) {
                                try {
                                    info.setContent((String) errInfo.getData().getResults().get(0));
                                } catch (Exception ex) {
                                    info.setContent(errInfo.getMessage());
                                }
                                info.setSensitiveWords(true);
                                inputChat.setSensitiveWords(true);
                                contextList.remove(inputChat);
                                contextList.remove(info);
                                chatAdapter.getData().remove(loadingInfo);
                                chatAdapter.getData().add(info);
                                chatAdapter.notifyItemChanged(chatAdapter.getItemCount() - 1);
                            }
                        }
                    }

                    // Runs 50 ms after the first character was shown. It skips a dead activity and
                    // otherwise appends the whole message to the last row.
                    private void updateReply(StreamChatStrInfo strInfo) {
                        if (isActivityDead()) {
                            return;
                        }
                        chatAdapter.appendText(strInfo.message, chatAdapter.getItemCount() - 1);
                        chatAdapter.notifyItemChanged(chatAdapter.getItemCount() - 1);
                    }
                });
            }

            @Override
            public void onDismiss() {
                sending = false;
                chatAdapter.setSendFinished(false);
                chatAdapter.appendText("", chatAdapter.getItemCount() - 1);
                chatAdapter.removeItem(loadingInfo);
            }
        });
    }

    /**
     * Non-VIP users see their coin balance, while VIP users have the label hidden. This runs on
     * "userinfo" refresh events.
     */
    private void updateFreeTimes() {
        if (!ChargeManager.getInstance().isVip()) {
            getBinding().freeTimesTv.setText("免费次数" + CoinManager.getInstance().getCoinBalance());
        } else {
            getBinding().freeTimesTv.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until the style adapter exists and a tab is selected. The content is the
     * selected style's name, unless the custom tab is selected or no style is chosen, in which
     * case the typed text is used. Blank content is rejected. Example: tab "A" with style "B"
     * gives scene=A and type=B.
     */
    private void submitSpeech() {
        if (styleAdapter == null) return;
        TextBean style = styleAdapter.getSelectedItem();
        TextBean type = tabAdapter.getSelectedItem();

        if (type == null) return;
        String content;
        if (style != null && type.getId() != DataManager.CUSTOM_TYPE){
            content = style.getName();
        }else{
            content = getBinding().customEt.getText().toString();
        }
        if (content == null || StringUtil.isEmptyTrim(content.trim())){
            showToastText("不可为空");
            return;
        }
        Logger.debug("SpeechGeneratorActivity2", GsonUtils.beanToJson(style));
        HashMap<String, Object> conditionsMap = new HashMap<>();
        conditionsMap.put("gender", SPUtils.getGender());
        conditionsMap.put("age", SPUtils.getAge());
        conditionsMap.put("othergender","");
        conditionsMap.put("scene",type.getName());
        conditionsMap.put("type", content);
        sendMessage(content, conditionsMap);
    }

    /**
     * Reads the encrypted history stored under "chat_data2" and the title, with "[]" as the
     * default. Stored history that has no user-role entry is overwritten with "[]" and not shown.
     * Otherwise it is loaded into chatList, and the view scrolls to the bottom after 200 ms so
     * layout can finish first.
     */
    private void restoreChats() {
        //读取聊天记录
        String decryption = SPUtils.getDecryption("chat_data2", title, "[]");
        if (!"[]".equals(decryption)) {
            if (!decryption.contains("\"role\":\"user\"")) {
                SPUtils.putEncryption("chat_data2", title, "[]");
            } else {
                chatList.addAll(GsonUtils.jsonToList(decryption, StreamInfo.class));
                chatAdapter.notifyDataSetChanged();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollToBottom();
                    }
                }, 200);
            }
        }
    }

    /**
     * Stops the adapter's pending callbacks, puts the first character of "message" in the last
     * row, and appends the full text 50 ms later. A missing key throws JSONException, and an empty
     * message makes substring throw; both reach the caller's catch.
     */
    private void handleStreamMessage(JSONObject resultJson, StreamInfo info) throws JSONException {
        chatAdapter.removeAllCallbacks();
        String content = resultJson.getString("message");
        info.setContent(content.substring(0, 1));
        chatAdapter.getData().set(chatAdapter.getItemCount() - 1, info);
        postDelayed(()->appendToLastItem(content), 50);
    }

    //发送问题，并等待回答
    private void sendText(String text) {
        sendMessage(text,null);
    }

    /**
     * Empties the shared chat list and the context, then saves the empty list so a restart
     * restores nothing.
     */
    private void clearAll(){
        chatAdapter.getData().clear();
        contextList.clear();
        chatAdapter.notifyDataSetChanged();
        SPUtils.putEncryption("chat_data2", title, GsonUtils.beanToJson(chatAdapter.getData()));
    }

    /**
     * Smooth-scrolls only when position lies beyond the last visible row.
     */
    private void ensureVisible(int position){
        if (getBinding() == null) return;
        LinearLayoutManager manager = (LinearLayoutManager) getBinding().chatRv.getLayoutManager();
        int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
        if (lastVisibleItemPosition < position) {
            getBinding().chatRv.smoothScrollToPosition(position);
        }
    }

    /**
     * While an answer is pending, returning true stops the EditText from handling the touch, and
     * performClick runs onInputClick so the field stays unfocusable. Returning false leaves normal
     * touch handling in place.
     */
    private boolean onInputTouch(View v, MotionEvent e){
        if (chatAdapter.isSendFinished() || chatAdapter.isTyping()) {
            v.performClick();
            Toaster.show("请等待AI回答");
            return true;
        }
        return false;
    }

    /**
     * Jumps to the last row, then checks again after layout and smooth-scrolls if that row is
     * still not visible.
     */
    private void scrollToLatest() {
        if (getBinding() == null) return;
        int lastItemPosition = chatAdapter.getItemCount()-1;
        getBinding().chatRv.scrollToPosition(lastItemPosition);
        getBinding().chatRv.post(()->ensureVisible(lastItemPosition));
    }

    /**
     * Sets title, which is also the storage key, so it must run before restoreChats. It also
     * creates and styles the adapter, wires delete, copy, collect and clear-all, and attaches the
     * list view.
     */
    private void setupChatList(){
        title = TITLE_TEXT;
        chatAdapter = new TypingChatAdapter(this);
        chatAdapter.setAssistantBgRes(R.drawable.rect_white_10);
        chatAdapter.setUserBgRes(R.drawable.rect_c675cff_10);
        chatAdapter.setChatListener(new QuestionListener() {
            @Override
            public void onReset() {
                Logger.debug("SpeechGeneratorActivity2", "onClose");
                // History is saved only when no request is in flight, so partial replies are not
                // stored.
                if (!sending) {
                    SPUtils.putEncryption("chat_data2", title, GsonUtils.beanToJson(chatAdapter.getData()));
                    chatAdapter.notifyItemChanged(chatAdapter.getItemCount() - 1);
                    scrollIfAllowed();
                }
            }
        });
        chatAdapter.setData(chatList);
        chatAdapter.setOnChildClickListener(R.id.del_tv, new ItemListeners.OnItemClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemClick(RecyclerView recyclerView, View child, int position) {
                //AI回答期间不允许删除
                if (chatAdapter.isTyping() || chatAdapter.isSendFinished()) {
                    showToastText("思考中，请稍后尝试");
                    return;
                }
                // chatList and the adapter's items are the same list (setData(chatList)), so the
                // index refers to the same entry in both.
                contextList.remove(chatList.get(position));
                chatAdapter.getData().remove(position);
                chatAdapter.notifyDataSetChanged();
                SPUtils.putEncryption("chat_data2", title, GsonUtils.beanToJson(chatAdapter.getData()));
                if (getBinding().chatRv != null) {
                    getBinding().chatRv.resetSlide();
                }
                showToastText("删除成功");
            }
        });
        // Returns false so the long click is not consumed.
        chatAdapter.setOnItemLongClickListener(new ItemListeners.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(RecyclerView adp, View view, int index) {
                //AI回答期间不允许删除
                if (chatAdapter.isTyping() || chatAdapter.isSendFinished()) {
                    showToastText("思考中，请稍后尝试");
                    return false;
                }
                new PopupBuilder.Builder(SpeechGeneratorActivity2.this)
                        .setStyle(R.style.IOSAnimStyle)
                        .setOnClick(R.id.del_tv, (dialog, view1) -> deleteItem(index, dialog, view1))
                        .setOnClick(R.id.copy_tv, (dialog, view1) -> copyItem(index, dialog, view1))
                        .setOnClick(R.id.del_all_tv, (dialog, view1) -> deleteAll(dialog, view1))
                        .setOnClick(R.id.collect_tv, (dialog, view1) -> collectItem(view, dialog, view1))
                        .setGravity(Gravity.BOTTOM)
                        .showAt(view.findViewById(R.id.head_iv));
                return false;
            }

            private void deleteItem(int index, BottomDialog dialog, View view1) {
                //AI回答期间不允许删除
                if (chatAdapter.isTyping() || chatAdapter.isSendFinished()) {
                    showToastText("思考中，请稍后尝试");
                    return;
                }
                contextList.remove(chatList.get(index));
                chatAdapter.getData().remove(index);
                chatAdapter.notifyDataSetChanged();
                SPUtils.putEncryption("chat_data2", title, GsonUtils.beanToJson(chatAdapter.getData()));
                dialog.dismiss();
                if (getBinding().chatRv != null) {
                    getBinding().chatRv.resetSlide();
                }
                showToastText("删除成功");
            }

            private void deleteAll(BottomDialog dialog, View view1) {
                clearAll();
                dialog.dismiss();
                showToastText("清空成功");
            }

            private void copyItem(int index, BottomDialog dialog, View view1) {
                StreamInfo item = chatAdapter.getItem(index);
                ClipboardHelper.getInstance().copyText(SpeechGeneratorActivity2.this, item.getContent());
                dialog.dismiss();
            }

            private void collectItem(View view, BottomDialog dialog, View view1) {
                // Stores the text shown in the row view rather than the StreamInfo content.
                String content = ((TextView) view.findViewById(R.id.content_tv)).getText().toString();
                FavoriteRecords records = new FavoriteRecords();
                records.record = content;
                AppDatabase.getFavoriteDao().insert(records);
                dialog.dismiss();
                showToastText("收藏成功");
            }
        });
        // Both animation hooks are empty.
        chatAdapter.setTypeAnimationListener(new TypingChatAdapter.TypeAnimationListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        getBinding().chatRv.setLayoutManager(layoutManager);
        getBinding().chatRv.setAdapter(chatAdapter);
    }

    /**
     * Checks run in this order: a repeat click within 2000 ms, a request already in flight, or
     * typing; then login; then quota, where a non-VIP user with a balance of 0 or less is sent to
     * VipCenterActivity. The length check uses the serialized JSON, role and field names included,
     * so the usable text is a little under 2000 characters.
     */
    public void sendMessage(final String content, HashMap<String, Object> conditionsMap) {
        if (Utils.isFastDoubleClick(2000) || sending || chatAdapter.isTyping()) {
            showToastText("思考中，请稍后尝试");
            return;
        }
        if (!UserInfo.getInstance().isValid()) {
            Utils.goLogin(this);
            return;
        }
        if (!ChargeManager.getInstance().isVip()
                && CoinManager.getInstance().getCoinBalance() <= 0) {
            showToastRes(R.string.trial_procedure);
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }
        final StreamInfo info = new StreamInfo("user");
        info.setContent(content);
        if (GsonUtils.beanToJson(info).length() > 2000) {
            showToastText("请精简提问内容后重试");
            return;
        }
        // The user row and the placeholder are added directly to chatList, the same list the
        // adapter holds, and each insert is announced at its index.
        chatList.add(info);
        chatAdapter.notifyItemInserted(chatList.size() - 1);
        if (loadingInfo == null) {
            loadingInfo = new StreamInfo("load");
        }
        chatList.add(loadingInfo);
        chatAdapter.notifyItemInserted(chatList.size() - 1);
        scrollToBottom();
        requestAnswer(info, content, conditionsMap);
    }

    /**
     * Public entry point that clears all history, also used by requestAnswer's too-many-messages
     * dialog.
     */
    public void clearHistory() {
        clearAll();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {

        // Adjust-resize keeps the input above the keyboard. While the keyboard is shown, applyTv
        // is hidden and the chat scrolls to the bottom.
        ImmersionBar.with(this)
                .titleBar(getBinding().includeTitle.titleLayout)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        if (isPopup) {
                            getBinding().applyTv.setVisibility(View.GONE);
                            scrollToBottom();
                        } else {
                            getBinding().applyTv.setVisibility(View.VISIBLE);
                        }
                    }
                }).init();
        getBinding().includeTitle.titleTv.setText(TITLE_TEXT);
        RxBus.get().register(this);

        // The screen needs an item passed under "key"; without one it exits before anything is
        // loaded.
        textBean = getIntent().getParcelableExtra("key");
        if (textBean == null){
            Logger.debug("SpeechGeneratorActivity2", "textBean is null");
            onBackPressed();
            return;
        }
        loadTypes();
        setupChatList();
        restoreChats();
        getBinding().mSendIv.setOnClickListener(this::onSendClick);
        getBinding().applyTv.setOnClickListener(v-> onApplyClick(v));
        // The field starts unfocusable; onInputClick grants focus only when no answer is pending.
        getBinding().customEt.setFocusable(false);
        getBinding().customEt.setFocusableInTouchMode(false);
        getBinding().customEt.setOnClickListener(this::onInputClick);
        getBinding().customEt.setOnTouchListener((v,e)->onInputTouch(v,e));
    }

    private void onApplyClick(View v){
        submitSpeech();
    }

    @Override
    public void onBackPressed() {
        exitChat();
    }

    /**
     * Stops any answer running in a fragment tagged "ChatFragment" before the activity closes.
     */
    private void exitChat() {
        AiChatFragment aiChatFragment = (AiChatFragment) getSupportFragmentManager().findFragmentByTag("ChatFragment");
        if (aiChatFragment != null) {
            aiChatFragment.stopAnswering();
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // chatStreamService is created only on the first request, hence the null check before
        // cancel.
        if (chatAdapter != null){
            chatAdapter.removeAllCallbacks();
        }
        RxBus.get().unregister(this);
        if (chatStreamService != null) {
            chatStreamService.cancel();
        }
    }

    /**
     * "SCROLL_BOTTOM" scrolls only when autoScroll allows it, and "userinfo" refreshes the
     * free-count label.
     */
    @Subscribe(tags = @Tag("refresh"), thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        String type = event.type;
        if ("SCROLL_BOTTOM".equals(type)) {
            scrollIfAllowed();
        } else if (type.equals("userinfo")) {
            updateFreeTimes();
        }
    }

    public void scrollIfAllowed() {
        Logger.debug("SpeechGeneratorActivity2", "canScrollToBottom：：" + autoScroll);
        if (autoScroll) {
            scrollToBottom();
        }
    }

    /**
     * Does nothing for an empty list. The scroll is posted so it runs after layout that is still
     * pending from recent inserts.
     */
    private void scrollToBottom() {
        Logger.debug("SpeechGeneratorActivity2", "scrollToBottom");
        if (getBinding() == null || chatAdapter.getItemCount() == 0) return;

        getBinding().chatRv.post(() -> {
            scrollToLatest();
        });
    }
}
