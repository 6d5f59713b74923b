/*
 * Runs one AI chat screen. It restores a conversation saved as JSON in SPUtils under "chat_data"
 * and chatKey, sends user questions through ChatStreamService, and shows replies in a
 * TypingChatAdapter. displayMessages is handed to the adapter for display, while contextMessages
 * holds the pruned history sent with each request. StreamListener and ResultRunnable in the same
 * package read and change both lists, along with chatAdapter, streaming, paused and
 * loadingPlaceholder. A send appends the user message and a shared "load" placeholder, then
 * requestReply fills the context, sets streaming and starts the stream; the listener later puts
 * the reply in the last slot and clears streaming.
 */
package com.mibelix.input.aiui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.RefreshEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.mine.VipCenterActivity;
import com.mibelix.input.aiui.adapter.rv.ItemListeners;
import com.mibelix.input.aiui.adapter.rv.QuestionAdapter;
import com.mibelix.input.aiui.adapter.rv.TypingChatAdapter;
import com.mibelix.input.aiui.popup.PopupBuilder;
import com.mibelix.input.db.AppDatabase;
import com.mibelix.input.manager.ChargeManager;
import com.mibelix.input.manager.ClipboardHelper;
import com.mibelix.input.manager.CoinManager;
import com.mibelix.input.manager.UserInfo;
import com.mibelix.input.manager.VipManager;
import com.mibelix.input.network.ChatStreamService;
import com.mibelix.input.network.bean.FavoriteRecords;
import com.mibelix.input.network.bean.ParamsInfos;
import com.mibelix.input.network.bean.StreamInfo;
import com.mibelix.input.network.bean.TextBean;
import com.mibelix.input.network.bean.ToolsBean;
import com.mibelix.input.utils.GsonUtils;
import com.mibelix.input.utils.SPUtils;
import com.mibelix.input.utils.StringUtil;
import com.mibelix.input.utils.Utils;
import com.mibelix.input.widget.SlideRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.callback.ItemClickListener;
import app.callback.QuestionListener;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.sse.EventSource;

import app.ui.base.ContentHost;
import app.ui.base.ThemeListener;

/**
 * The keyboard helpers at the end forward to ThemeListener's default methods.
 */
public class ChatFragment extends BaseFragment implements ThemeListener, ContentHost {

    @BindView(R.id.m_input_et)
    EditText mInputEt;
    @BindView(R.id.exp_rv)
    RecyclerView mExpRv;
    @BindView(R.id.exp_desc_tv)
    TextView mExpDescTv;
    @BindView(R.id.recycler_view)
    SlideRecyclerView mRecyclerView;
    @BindView(R.id.nested_scrollview)
    NestedScrollView mNestedScrollView;
    /**
     * Key inside the "chat_data" preference store, taken from the "TITLE" argument and set to
     * "chat" when that is empty, so fragments with different titles keep separate histories.
     */
    private String chatKey;
    /**
     * Package-visible so StreamListener and ResultRunnable can write reply text into the last
     * item.
     */
    TypingChatAdapter chatAdapter;
    // 仅显示对象
    List<StreamInfo> displayMessages = new ArrayList<>();
    // 会话上下文对象
    List<StreamInfo> contextMessages = new ArrayList<>();
    // 开关
    volatile boolean streaming = false;
    private boolean autoScroll = true;
    /**
     * When contextMessages is empty, requestReply seeds it from at most this many trailing display
     * items.
     */
    private final int historyLimit = 20; // 对话的上下文取最后几条
    /**
     * Above this many items, requestReply offers to clear the chat and sends nothing.
     */
    private final int maxMessageCount = 500;
    /**
     * Created once and reused, so each remove(loadingPlaceholder) call finds the same object in
     * either list.
     */
    StreamInfo loadingPlaceholder; // 占位对话对象
    private ToolsBean toolsBean;

    /**
     * Fetched lazily from ChatStreamService.getInstance() on the first request and cancelled in
     * onDestroy.
     */
    private ChatStreamService streamClient; // 流客户端
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        // The adapter has to exist first, because loadChatHistory notifies it when it restores
        // messages.
        setupAdapter();
        loadChatHistory();
        // 设置事件监听
        mNestedScrollView.setOnScrollChangeListener(this::updateAutoScroll);
        KeyboardVisibilityEvent.setEventListener(requireActivity(), this::onKeyboardToggled);
    }

    /**
     * Sets autoScroll from how far the view sits above its bottom. With a 3000 px child, a 1000 px
     * view and y at 1950, space is 50 and autoScroll stays true. At y 1800, space is 200 and it
     * turns false, so RxBus scroll events no longer pull the user down while reading older
     * messages.
     */
    private void updateAutoScroll(NestedScrollView v, int x, int y, int oldX, int oldY) {
        int child = v.getChildAt(0).getHeight();
        int parent = v.getHeight();
        int space = child - parent - y;
        autoScroll = space <= 100;
    }

    /**
     * Second half of the two-step reply display: the last item already holds the first character,
     * so the text from index 1 on is appended. For "Hello", "H" was set earlier and "ello" is
     * added here.
     */
    private void updateLastMessage(String message) {
        chatAdapter.notifyItemChanged(chatAdapter.getItemCount() - 1);
        chatAdapter.appendText(message.substring(1), chatAdapter.getItemCount() - 1);
    }

    // 初始化加载历史
    @SuppressLint("NotifyDataSetChanged")
    private void loadChatHistory() {
        String json = null;
        if (getArguments() != null) {
            chatKey = getArguments().getString("TITLE");
            toolsBean = getArguments().getParcelable("TEXT");
            // Holds the saved JSON array text, read with "[]" as the default when nothing is
            // stored.
            json = (String) SPUtils.get("chat_data", chatKey, "[]");

            // Suggested questions appear only when the tool has some; tapping one sends its
            // content through the same sendMessage checks as typed input.
            if (toolsBean.getQuestionList() != null && !toolsBean.getQuestionList().isEmpty()) { // 生成提问列表
                QuestionAdapter mAdapter = new QuestionAdapter();
                mAdapter.setOnItemClickListener((adapter, view, position) -> {
                    TextBean textBean = mAdapter.getItem(position);
                    sendMessage(textBean.content);
                });
                // adapter设置数据
                mAdapter.submitList(toolsBean.getQuestionList());
                mExpRv.setAdapter(mAdapter);
                mExpRv.setLayoutManager(new LinearLayoutManager(requireContext()));

                // Carriage returns and newlines are removed from the description text.
                mExpDescTv.setText(toolsBean.getSubName().replaceAll("[\n\r]", ""));

                mInputEt.setHint("输入你想要写的内容");
            }

            // The opening exchange is replayed only for a tool with firstContent and no saved
            // history. The user text and the placeholder appear at once, and 650 ms later
            // showAssistantMessage swaps the placeholder for the tool's secondContent.
            if (!StringUtil.isEmpty(toolsBean.firstContent) && "[]".equals(json)) {
                if (!StringUtil.isEmpty(toolsBean.firstContent)) {
                    StreamInfo userMessage = new StreamInfo("user");
                    userMessage.setContent(toolsBean.firstContent);
                    displayMessages.add(userMessage);
                }
                if (loadingPlaceholder == null) {
                    loadingPlaceholder = new StreamInfo("load");
                }
                displayMessages.add(loadingPlaceholder);
                chatAdapter.notifyDataSetChanged();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        StreamInfo assistantMessage = new StreamInfo("assistant");
                        assistantMessage.setContent(toolsBean.secondContent);
                        showAssistantMessage(assistantMessage);
                    }
                }, 650L);
            }
        }
        if (StringUtil.isEmpty(chatKey)) {
            chatKey = "chat";
        }
        // A saved history whose JSON text has no "role":"user" entry is reset to "[]" and nothing
        // is restored; otherwise the stored messages are appended to the display list.
        if (!"[]".equals(json)) {
            if (!json.contains("\"role\":\"user\"")) {
                SPUtils.put("chat_data", chatKey, "[]");
                return;
            }
            List<StreamInfo> chat = GsonUtils.jsonToList(json, StreamInfo.class);
            displayMessages.addAll(chat);
            chatAdapter.notifyDataSetChanged();
            // Scrolls to the newest message 200 ms after the restored rows are handed to the
            // adapter.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToBottom();
                }
            }, 200);
        }
    }

    /**
     * When the keyboard opens, the list moves to the latest message and the input is refocused 200
     * ms later; closing the keyboard does nothing.
     */
    private void onKeyboardToggled(boolean isOpen) {
        if (isOpen) {
            scrollToBottom();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    mInputEt.requestFocus();
                }
            },200);
        }
    }

    /**
     * Wires the adapter's callbacks and a bottom-anchored layout. The listener set here handles
     * only the adapter's reset, while each streamed request gets its own StreamListener.
     */
    private void setupAdapter() {
        chatAdapter = new TypingChatAdapter(requireContext());
        // 绑定事件监听
        chatAdapter.setChatListener(new QuestionListener() {
            @Override
            public void onReset() {
                // Saving only while no stream is running keeps partial replies out of storage.
                if (!streaming) {
                    SPUtils.put("chat_data", chatKey, GsonUtils.beanToJson(chatAdapter.getData()));
                    chatAdapter.notifyItemChanged(chatAdapter.getItemCount() - 1);
                }
            }

            // The remaining callbacks fall through to the QuestionListener defaults.
            @Override
            public void onIllegalText(String code, List<String> illegalTexts, String message) {
                QuestionListener.super.onIllegalText(code, illegalTexts, message);
            }

            @Override
            public void onAnswered(EventSource eventSource, String question, String id, String result) {
                QuestionListener.super.onAnswered(eventSource, question, id, result);
            }

            @Override
            public void onQuestionSaved(String type, String id, String data) {
                QuestionListener.super.onQuestionSaved(type, id, data);
            }

            @Override
            public void onDismiss() {
                QuestionListener.super.onDismiss();
            }
        });
        chatAdapter.setData(displayMessages);
        chatAdapter.setOnChildClickListener(R.id.del_tv, new ItemListeners.OnItemClickListener() {

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemClick(RecyclerView rv, View view, int postion) {
                // The context entry is removed by the object at that position before the display
                // list changes, since removing from the adapter first would shift the index onto
                // the next message.
                contextMessages.remove(displayMessages.get(postion));
                chatAdapter.getData().remove(postion);
                chatAdapter.notifyDataSetChanged();

                SPUtils.put("chat_data", chatKey, GsonUtils.beanToJson(chatAdapter.getData()));
            }
        });
        chatAdapter.setOnItemLongClickListener(new ItemListeners.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(RecyclerView rv, View view, int position) {
                // Long press is refused while the adapter is still typing out a reply; both
                // branches return false, so the press is not reported as consumed.
                if (chatAdapter.isTyping()) {
                    showToastText("思考中，请稍后尝试");
                    return false;
                } else {
                    // Popup anchored to the row's head_iv with delete, copy, clear-all and
                    // favorite actions. The position is captured when the popup opens, so delete
                    // acts on that index at the time of the tap.
                    new PopupBuilder.Builder(requireContext())
                            .setStyle(R.style.IOSAnimStyle)
                            .setOnClick(R.id.del_tv, (popupMenu, clickedView) -> {
                                contextMessages.remove(displayMessages.get(position));
                                chatAdapter.getData().remove(position);
                                chatAdapter.notifyDataSetChanged();

                                SPUtils.put("chat_data", chatKey, GsonUtils.beanToJson(chatAdapter.getData()));

                                popupMenu.dismiss();
                                showToastText("删除成功");
                            })
                            .setOnClick(R.id.copy_tv, (popupMenu, clickedView) -> {
                                // 复制到剪贴板
                                StreamInfo message = chatAdapter.getItem(position);
                                ClipboardHelper.getInstance().copyText(ChatFragment.this.requireContext(), message.getContent());
                                popupMenu.dismiss();
                            })
                            .setOnClick(R.id.del_all_tv, (popupMenu, clickedView) -> {
                                clearChat();
                                popupMenu.dismiss();
                                showToastText("清空成功");
                            })
                            .setOnClick(R.id.collect_tv, (popupMenu, clickedView) -> {
                                // Favorites store the text currently rendered in the row's
                                // content_tv rather than the StreamInfo content.
                                String content = ((TextView) view.findViewById(R.id.content_tv)).getText().toString();
                                FavoriteRecords favoriteRecords = new FavoriteRecords();
                                favoriteRecords.record = content;
                                AppDatabase.getFavoriteDao().insert(favoriteRecords);
                                popupMenu.dismiss();
                                showToastText("收藏成功");
                            })
                            .setGravity(Gravity.BOTTOM)
                            .showAt(view.findViewById(R.id.head_iv)); // 绑定长按的视图
                    return false;
                }
            }
        });
        chatAdapter.setTypeAnimationListener(new TypingChatAdapter.TypeAnimationListener() {
            @Override
            public void onStart() {
                // A new stream clears the paused flag set by onFragmentPaused, so onReset does
                // not reset the adapter.
                paused = false;
            }

            @Override
            public void onStop() {

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        // Stacking from the end keeps short conversations pinned to the bottom of the list.
        linearLayoutManager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(chatAdapter);
    }

    private void scrollNestedToBottom() {
        mNestedScrollView.fullScroll(View.FOCUS_DOWN);
    }

    // 合并连续同角色消息，并裁剪上下文长度
    private String buildContextJson() {
        // Merging keeps only the last message of each run of one role. For roles [user, assistant,
        // user, user, assistant], at i = 3 j stops at 4, subList(2, 3) is cleared and the list
        // becomes [user, assistant, user, assistant].
        int i = 0;
        while (i < contextMessages.size()) {
            if (i > 0 && contextMessages.get(i).getRole().equals(contextMessages.get(i - 1).getRole())) {
                // 删除连续相同角色的消息
                int j = i + 1;
                while (j < contextMessages.size() && contextMessages.get(j).getRole().equals(contextMessages.get(i).getRole())) {
                    j++;
                }
                contextMessages.subList(i - 1, j - 1).clear();
                if (j < contextMessages.size()) { // 确保边界
                    i = j;
                    continue;
                }
            }
            i++;
        }
        //尝试设置上下文
        String contextString = GsonUtils.beanToJson(contextMessages);
        // While the serialized list reaches 2000 characters, the oldest message is dropped and the
        // merge and checks run again; contextMessages itself is trimmed, not a copy.
        if (contextMessages.size() > 0 && (contextString.length() >= 2000)) {
            contextMessages.remove(0);
            return buildContextJson(); // 递归构建上下文对话历史
        }
        // An even count is trimmed from the front so the history stays odd-sized, which after
        // merging means it starts and ends on the same role. An empty list is left as it is.
        if (contextMessages.size() > 0 && contextMessages.size() % 2 == 0) {
            // For [user, assistant, user, assistant], the first user message is dropped and the
            // recursion returns JSON for [assistant, user, assistant].
            contextMessages.remove(0);
            return buildContextJson(); // 递归构建上下文对话历史
        }
        // The returned string is the JSON of the trimmed list, which also stays in contextMessages
        // for the next request.
        return contextString;
    }

    private void scrollToBottom() {
        // Guarded for calls before the views are bound; posting runs the scroll after the current
        // main-thread work, including pending adapter updates.
        if (mRecyclerView == null) return;
        mRecyclerView.post(this::scrollToLatest);
    }

    // 清空聊天记录（界面+本地）
    private void clearChat() {
        // Empties the adapter data and the context, then stores the emptied list, so the next load
        // finds no history.
        chatAdapter.getData().clear();
        contextMessages.clear();
        chatAdapter.notifyDataSetChanged();
        SPUtils.put("chat_data", chatKey, GsonUtils.beanToJson(chatAdapter.getData()));
    }

    private void sendMessage(String question) {
        // Sends only if isFastDoubleClick(2000) is false, no stream is running and the adapter is
        // not typing; otherwise the "thinking" toast is shown.
        if (!Utils.isFastDoubleClick(2000) && !streaming && !chatAdapter.isTyping()) {
            if (!UserInfo.getInstance().isValid()) {
                Utils.goLogin(requireActivity());
                return;
            }
            // Users without VIP need a positive coin balance; at zero or below they get a tip and
            // the VIP center opens instead of a send.
            if (!ChargeManager.getInstance().isVip() && CoinManager.getInstance().getCoinBalance() <= 0) {
                showToastRes(R.string.trial_procedure);
                startActivity(new Intent(requireActivity(), VipCenterActivity.class));
            } else {
                StreamInfo userMessage = new StreamInfo("user");
                userMessage.setContent(question);
                displayMessages.add(userMessage);
                // The user message and the placeholder are each notified at their own index, one
                // after the other.
                chatAdapter.notifyItemInserted(displayMessages.size() - 1);
                if (loadingPlaceholder == null) {
                    loadingPlaceholder = new StreamInfo("load");
                }
                displayMessages.add(loadingPlaceholder);
                chatAdapter.notifyItemInserted(displayMessages.size() - 1);
                // 滚动到底部
                scrollToBottom();
                // The user message is already shown, so too long a question still stays on screen;
                // the placeholder is removed and the request is skipped.
                if (GsonUtils.beanToJson(userMessage).length() > 2000) {
                    displayMessages.remove(loadingPlaceholder);
                    // After removal, the list size equals the placeholder's old index. With four
                    // items and the placeholder at 3, the size becomes 3 and item 3 is reported
                    // removed.
                    chatAdapter.notifyItemRemoved(displayMessages.size());
                    showToastText("请精简提问内容后重试");
                    return;
                }
                requestReply(userMessage);
            }
        } else {
            showToastText("思考中，请稍后尝试");
        }
    }

    /**
     * Set by onFragmentPaused and cleared when typing starts; while it is set,
     * StreamListener.onReset also resets the adapter.
     */
    boolean paused = false;

    private void requestReply(StreamInfo question) {
        // Over maxMessageCount items no request is made. The dialog clears the chat on its second
        // button (index 1), and either choice removes the placeholder.
        if (chatAdapter.getData() != null && chatAdapter.getData().size() > maxMessageCount) {
            Utils.showTip(requireActivity(), "聊天记录过多，建议清空重置？", "取消", "确定", new ItemClickListener() {
                @Override
                public void onItemsClick(int index) {
                    if (index == 1) {
                        // 清空并重新加载
                        resetChat();
                    }
                    // 移除加载占位
                    chatAdapter.getData().remove(loadingPlaceholder);
                    chatAdapter.notifyDataSetChanged();
                }
            });
            return;
        }
        // Seeds the context from up to historyLimit trailing items when it is empty, skipping ones
        // marked sensitive. With 25 items, num is 20 and items 5 through 24 are read; the last of
        // these is the placeholder, which the next step drops.
        if (chatAdapter.getData() != null && contextMessages.isEmpty()) {
            int length = chatAdapter.getData().size();
            int num = Math.min(historyLimit, length); // 不重复取
            for (int i = num; i > 0; i--) {
                StreamInfo temp = chatAdapter.getItem(length - i);
                if (!temp.isSensitiveWords()) {
                    // 不包含敏感词的上下文
                    contextMessages.add(temp); // 默认20条
                }
            }
        }
        // 移除加载状态提示内容
        contextMessages.remove(loadingPlaceholder);
        // 存储上下文对话情况
        if (!question.equals(contextMessages.get(contextMessages.size() - 1))) {
            contextMessages.add(question);
        }
        // The adapter is reset and marked as sent, the input is cleared and the keyboard hidden.
        // streaming is then set so sendMessage rejects new sends until a listener callback clears
        // it.
        chatAdapter.reset(); // 新的会话，重置
        chatAdapter.setSendFinished(true);
        mInputEt.setText("");
        hideKeyboard(mInputEt);
        // 更新UI状态
        streaming = true;

        // 创建消息体
        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.content = "";
        // Starts with no content; ResultRunnable treats null content as the sign that the first
        // chunk has not arrived.
        StreamInfo assistantInfo = new StreamInfo("assistant");
        // 发起异步流式请求
        if (streamClient == null) {
            streamClient = ChatStreamService.getInstance();
        }
        // buildContextJson prunes contextMessages in place before its JSON is sent with the tool's
        // system text; the StreamListener ties this reply object to the question.
        streamClient.startBdStreamNew(buildContextJson(), toolsBean.getSystem(), new StreamListener(this, assistantInfo, question));
    }

    // 消息显示流程
    final void handleStreamToken(JSONObject data, StreamInfo assistantMessage) throws JSONException {
        chatAdapter.removeAllCallbacks();
        String content = data.getString("message");
        assistantMessage.setContent(content.substring(0, 1));
        chatAdapter.getData().set(chatAdapter.getItemCount() - 1, assistantMessage);
        postDelayed(() -> {
            updateLastMessage(content);
        }, 50);
    }

    // 显示AI消息
    @SuppressLint("NotifyDataSetChanged")
    private void showAssistantMessage(StreamInfo assistantMessage) {
        if (chatAdapter != null) {
            if (loadingPlaceholder != null) {
                chatAdapter.getData().remove(loadingPlaceholder);
            }
            chatAdapter.getData().add(assistantMessage);
            chatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * "TITLE" becomes chatKey, and "TEXT" becomes the ToolsBean read by loadChatHistory and
     * requestReply.
     */
    public static ChatFragment newInstance(String title, ToolsBean toolsBean) {
        Bundle args = new Bundle();
        ChatFragment fragment = new ChatFragment();
        args.putString("TITLE", title);
        args.putParcelable("TEXT", toolsBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Jumps the RecyclerView only when its last item is not already visible, then posts a full
     * scroll of the NestedScrollView so both reach the end.
     */
    private void scrollToLatest() {
        int lastVisiblePosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                .findLastVisibleItemPosition();
        int lastPosition = chatAdapter.getItemCount() - 1;
        if (lastVisiblePosition != lastPosition) {
            mRecyclerView.scrollToPosition(lastPosition);
        }
        mNestedScrollView.post(this::scrollNestedToBottom);
    }

    /**
     * Called from outside when the fragment is paused. It saves unless streaming, drops pending
     * callbacks, cancels the shared stream and resets the adapter. removeAllCallbacks runs before
     * the 10 s consumeForVip post for users without VIP, so that post is not removed with the
     * others.
     */
    public void onFragmentPaused() {
        paused = true;
        if (!streaming) {
            SPUtils.put("chat_data", chatKey, GsonUtils.beanToJson(chatAdapter.getData()));
        }
        removeAllCallbacks();
        chatAdapter.removeAllCallbacks();
        ChatStreamService.getInstance().cancel();
        chatAdapter.reset();
        if (!ChargeManager.getInstance().isVip()) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    VipManager.getInstance().consumeForVip("", null);
                }
            }, 10000);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Views are bound before initViews, which uses them; the RxBus registration here is undone
        // in onDestroyView.
        View view = inflater.inflate(R.layout.fragment_chat, null);
        ButterKnife.bind(this, view);
        RxBus.get().register(this);
        initViews();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only a client this fragment fetched itself; onFragmentPaused cancels the shared
        // instance directly.
        chatAdapter.removeAllCallbacks();
        if (streamClient != null) {
            streamClient.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = @Tag("refresh"), thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent refresh) {
        // Only "SCROLL_BOTTOM" refresh events act, and only while autoScroll shows the user is
        // near the bottom.
        if ("SCROLL_BOTTOM".equals(refresh.type)) {
            autoScrollToBottom();
        }
    }

    @OnClick(2131231314)
    public void onViewClicked(View view) {
        // Only the send button acts. The network must be available and the trimmed text non-empty
        // before sendMessage applies its own checks.
        if (view.getId() == R.id.m_send_iv) {
            if (!Utils.isHasNet(requireContext())) {
                Toaster.show("请检查网络");
                return;
            }
            String content = mInputEt.getText().toString().trim();
            if (StringUtil.isEmpty(content)) {
                showToastText("请输入内容");
                return;
            }
            sendMessage(content);
        }
    }

    public void autoScrollToBottom() {
        if (autoScroll) {
            scrollToBottom();
        }
    }

    public void resetChat() {
        // Clears everything, then reruns loadChatHistory, which rebuilds the question list and
        // reads the now emptied store.
        clearChat();
        loadChatHistory();
    }

    @Override
    public void hideKeyboard(View view) {
        ThemeListener.super.hideKeyboard(view);
    }

    @Override
    public boolean isTouchOutsideEditText(View view, MotionEvent event) {
        return ThemeListener.super.isTouchOutsideEditText(view, event);
    }

    @Override
    public void showKeyboard(View view) {
        ThemeListener.super.showKeyboard(view);
    }

    @Override
    public void hideKeyboardForActivity(Activity activity) {
        ThemeListener.super.hideKeyboardForActivity(activity);
    }

    @Override
    public void toggleKeyboard(View view) {
        ThemeListener.super.toggleKeyboard(view);
    }
}
