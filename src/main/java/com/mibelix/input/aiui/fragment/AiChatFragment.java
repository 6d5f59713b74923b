/*
 * Displays one chat conversation with a streaming assistant. The conversation is stored as
 * encrypted JSON under "chat_data2" with the title as key. Rows live in chatList, which is shared
 * with TypingChatAdapter. A trimmed copy of the conversation goes to ChatStreamService as context.
 * A send runs sendQuestion, then startStreaming, then buildHistoryJson. After that, StreamCallback
 * and StreamResultTask update chatList, historyList, isAnswering and the reused loadingInfo
 * placeholder. Until an answer arrives, the placeholder is appended as the last row, and replies
 * replace or remove that row. autoScroll is recomputed on every scroll and read by the RxBus
 * "refresh" handler, so the list follows new text only while the user is near the bottom.
 */
package com.mibelix.input.aiui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.chad.library.adapter4.BaseQuickAdapter;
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
import com.mibelix.input.aiui.popup.BottomDialog;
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
import com.mibelix.input.network.bean.ToolsBean;
import com.mibelix.input.utils.GsonUtils;
import com.mibelix.input.utils.SPUtils;
import com.mibelix.input.utils.StringUtil;
import com.mibelix.input.utils.Utils;
import com.mibelix.input.widget.SlideRecyclerView;

import app.callback.ItemClickListener;
import app.callback.QuestionListener;

import app.data.RefreshEvent;

import log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.base.ContentHost;
import app.ui.base.ThemeListener;

/**
 * AI聊天主界面碎片
 *
 * 功能：
 * - 显示聊天消息
 * - 处理用户输入
 * - 与AI服务器交互
 * - 管理聊天历史
 *
 * 主要组件：
 * - 聊天列表：显示对话记录
 * - 输入框：用户输入消息
 * - 发送按钮：发送消息到AI
 */
public class AiChatFragment extends BaseFragment implements ContentHost, ThemeListener {

    /**
     * Also the storage key under "chat_data2" for this conversation. loadChatHistory falls back to
     * "chat" when the argument is empty.
     */
    private String title;                                // 标题
    private ToolsBean toolsBean;                         // 工具Bean（包含配置信息）
    private String promptId;                             // 提示词ID
    NestedScrollView scrollView;                          // 嵌套滚动视图
    TextView descTextView;                               // 描述文本视图
    RecyclerView expRecyclerView;                         // 示例问题列表
    SlideRecyclerView chatRecyclerView;                   // 聊天记录列表
    EditText inputEditText;                               // 输入框
    ImageView keyboardImageView;                         // 键盘图标

    private ChatStreamService chatStreamService;           // 聊天流服务
    TypingChatAdapter chatAdapter;                       // 打字机聊天适配器
    /**
     * Handed to the adapter in setupRecyclerView. Code below indexes chatList and
     * chatAdapter.getData() interchangeably, so both must hold the same rows in the same order.
     */
    List<StreamInfo> chatList = new ArrayList<>();        // 聊天消息列表
    /**
     * Context sent to the server. On a send with an empty list, it is seeded from the last
     * contextSize rows. Afterwards each question and its answer are appended. buildHistoryJson
     * trims it in place.
     */
    List<StreamInfo> historyList = new ArrayList<>();      // 历史消息列表
    /**
     * One "load" placeholder, created lazily and reused. Every removal is by identity, so the same
     * instance must be the one added to the list.
     */
    StreamInfo loadingInfo;                                // 加载状态消息

    /**
     * Upper bound on rows copied into historyList when it is seeded from the visible chat.
     */
    private final int contextSize = 20;                  // 上下文消息数量
    /**
     * Above this many rows, startStreaming offers to clear the chat instead of sending.
     */
    private final int maxChatSize = 500;                 // 最大聊天记录数
    /**
     * Set when a request starts and cleared by each StreamCallback outcome. sendQuestion refuses a
     * new send while it is true.
     */
    volatile boolean isAnswering = false;                  // 是否正在生成回答
    /**
     * Set by stopAnswering and cleared when a typing animation starts. The onReset handlers check
     * it to decide whether to tidy or reset.
     */
    boolean isStopped = false;                           // 是否已停止
    /**
     * True while the visible bottom is within 100 px of the content end. Only then do
     * SCROLL_BOTTOM events move the list.
     */
    private boolean autoScroll = true;                   // 是否自动滚动到底部

    /**
     * Argument keys "TITLE", "PROMPT_ID" and "TEXT" are read back in loadChatHistory, so they must
     * stay in step.
     */
    public static AiChatFragment newInstance(String title, String promptId, ToolsBean toolsBean) {
        AiChatFragment fragment = new AiChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        bundle.putString("PROMPT_ID", promptId);
        bundle.putParcelable("TEXT", toolsBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Leaves PROMPT_ID unset, so promptId reads as null and never matches the "-888" branches.
     */
    public static AiChatFragment newInstance(String title, ToolsBean toolsBean) {
        AiChatFragment fragment = new AiChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        bundle.putParcelable("TEXT", toolsBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, null);
        // Registers for the "refresh" RxBus tag that drives onRefresh. onDestroyView unregisters,
        // so the pairing spans the view's lifetime.
        RxBus.get().register(this);
        initViews(view);
        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews(View view) {
        scrollView = view.findViewById(R.id.nested_scrollview);
        descTextView = view.findViewById(R.id.exp_desc_tv);
        expRecyclerView = view.findViewById(R.id.exp_rv);
        chatRecyclerView = view.findViewById(R.id.recycler_view);
        inputEditText = view.findViewById(R.id.m_input_et);
        keyboardImageView = view.findViewById(R.id.keyboard_iv);
        // The adapter must exist before loadChatHistory, because loading appends rows and notifies
        // chatAdapter.
        setupRecyclerView();
        loadChatHistory();
        scrollView.setOnScrollChangeListener(this::onScrollChanged);
        KeyboardVisibilityEvent.setEventListener(requireActivity(), this::onKeyboardVisibilityChanged);
        // Input starts unfocusable here, so the first tap reaches onInputClick, which decides
        // whether to open the keyboard.
        bindInputEvents(view);
    }

    /**
     * Example: scrollY 900 with a view height of 1000 gives scrolledTo 1900. A content height of
     * 1980 leaves 80 ≤ 100, so autoScroll becomes true. A content height of 2100 leaves 200, so it
     * becomes false.
     */
    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // 当前显示范围的底部位置
        int scrolledTo = scrollY + v.getHeight();
        // 整个内容的高度
        int totalHeight = v.getChildAt(0).getHeight();
        autoScroll = (totalHeight - scrolledTo ) <= 100;
    }

    /**
     * Only the shown event acts. Focus is requested 200 ms later, after the scroll has been
     * queued.
     */
    private void onKeyboardVisibilityChanged(boolean visible) {
        if (visible) {
            scheduleScrollToBottom();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    inputEditText.requestFocus();
                }
            }, 200);
        }
    }

    private void setupRecyclerView() {
        chatAdapter = new TypingChatAdapter(requireContext());
        // Adapter-side reset. When nothing is being answered and the user did not stop, the
        // placeholder is dropped, the list is saved and the last row is redrawn.
        chatAdapter.setChatListener(new QuestionListener() {
            @Override
            public void onReset() {
                if (!isAnswering && !isStopped) {
                    chatAdapter.getData().remove(loadingInfo);
                    // Saves the whole adapter list as JSON. Removing loadingInfo first keeps the
                    // placeholder out of storage.
                    SPUtils.putEncryption("chat_data2", title, GsonUtils.beanToJson(chatAdapter.getData()));
                    chatAdapter.notifyItemChanged(chatAdapter.getItemCount() - 1);
                }
            }
        });
        chatAdapter.setData(chatList);
        // Delete button on a swiped row.
        chatAdapter.setOnChildClickListener(R.id.del_tv, new ItemListeners.OnItemClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // isSendFinished is set true in startStreaming and cleared in
                // StreamCallback.onReset or onDismiss. Deletion is refused for the whole time a
                // request is out, not only while text is typing.
                if (chatAdapter.isTyping() || chatAdapter.isSendFinished()) {
                    showToastText("思考中，请稍后尝试");
                    return;
                }
                // The row object is looked up by position before the adapter list shifts, then
                // removed from historyList by value.
                historyList.remove(chatList.get(position));
                chatAdapter.getData().remove(position);
                chatAdapter.getData().remove(loadingInfo);
                chatAdapter.notifyDataSetChanged();
                SPUtils.putEncryption("chat_data2", title, GsonUtils.beanToJson(chatAdapter.getData()));
                SlideRecyclerView slideRecyclerView = chatRecyclerView;
                if (slideRecyclerView != null) {
                    // Closes the swiped-open row after the list changes.
                    slideRecyclerView.resetSlide();
                }
                showToastText("删除成功");
            }
        });
        chatAdapter.setOnItemLongClickListener(new ItemListeners.OnItemLongClickListener() {

            // Same steps as the swipe delete, finished by closing the dialog.
            private void deleteSingle(int pos, BottomDialog dialog, View v) {
                if (chatAdapter.isTyping() || chatAdapter.isSendFinished()) {
                    showToastText("思考中，请稍后尝试");
                    return;
                }
                historyList.remove(chatList.get(pos));
                chatAdapter.getData().remove(pos);
                chatAdapter.getData().remove(loadingInfo);
                chatAdapter.notifyDataSetChanged();
                SPUtils.putEncryption("chat_data2", title, GsonUtils.beanToJson(chatAdapter.getData()));
                dialog.dismiss();
                showToastText("删除成功");
            }

            private void deleteAll(BottomDialog dialog, View v) {
                if (chatAdapter.isTyping() || chatAdapter.isSendFinished()) {
                    showToastText("思考中，请稍后尝试");
                    return;
                }
                clearChat();
                dialog.dismiss();
                showToastText("清空成功");
            }

            private void copyItem(int pos, BottomDialog dialog, View v) {
                StreamInfo item = chatAdapter.getItem(pos);
                ClipboardHelper.getInstance().copyText(requireContext(), item.getContent());
                dialog.dismiss();
            }

            private void collectItem(View view, BottomDialog dialog, View v) {
                if (chatAdapter.isTyping() || chatAdapter.isSendFinished()) {
                    showToastText("思考中，请稍后尝试");
                    return;
                }
                // Favourites save the text shown in the row's content_tv rather than the stored
                // StreamInfo content.
                TextView contentTv = view.findViewById(R.id.content_tv);
                String text = contentTv.getText().toString();
                FavoriteRecords records = new FavoriteRecords();
                records.record = text;
                AppDatabase.getFavoriteDao().insert(records);
                dialog.dismiss();
                showToastText("收藏成功");
            }

            @Override
            public boolean onItemLongClick(RecyclerView parent, View view, int position) {
                // Opening the menu is blocked only while text is typing. Each menu action repeats
                // the fuller check that also covers a request in flight.
                if (chatAdapter.isTyping()) {
                    showToastText("思考中，请稍后尝试");
                    return false;
                }
                new PopupBuilder.Builder(requireContext())
                        .setStyle(R.style.IOSAnimStyle)
                        .setOnClick(R.id.del_tv, (dialog, v) -> deleteSingle(position, dialog, v))
                        .setOnClick(R.id.copy_tv, (dialog, v) -> copyItem(position, dialog, v))
                        .setOnClick(R.id.del_all_tv, (dialog, v) -> deleteAll(dialog, v))
                        .setOnClick(R.id.collect_tv, (dialog, v) -> collectItem(view, dialog, v))
                        .setGravity(Gravity.BOTTOM)
                        .showAt(view.findViewById(R.id.head_iv));
                return false;
            }
        });
        // A new animation clears isStopped, so a later adapter reset can tidy the placeholder
        // again.
        chatAdapter.setTypeAnimationListener(new TypingChatAdapter.TypeAnimationListener() {
            @Override
            public void onStart() {
                isStopped = false;
            }

            @Override
            public void onStop() {}
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        // 从底部开始排列，默认显示最新消息
        layoutManager.setStackFromEnd(true);
        chatRecyclerView.setLayoutManager(layoutManager);
        chatRecyclerView.setAdapter(chatAdapter);
    }

    /**
     * Reads the arguments, shows the example questions, then either seeds an opening exchange or
     * restores stored history. It is also re-run by reloadChat.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void loadChatHistory() {
        String s = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString("TITLE");
            toolsBean = arguments.getParcelable("TEXT");
            promptId = arguments.getString("PROMPT_ID");
            // s is the stored JSON, or "[]" when nothing is saved under this title.
            s = SPUtils.getDecryption("chat_data2", title, "[]");
            // The example list, its description and the input hint are set only when toolsBean
            // carries a non-empty question list.
            if (toolsBean != null && toolsBean.getQuestionList() != null && !toolsBean.getQuestionList().isEmpty()) {
                QuestionAdapter adapter = new QuestionAdapter();
                adapter.setTitle(title);
                adapter.setOnItemClickListener((bindingAdapter, view, position) -> onQuestionClick(adapter, bindingAdapter, view, position));
                adapter.submitList(toolsBean.getQuestionList());
                expRecyclerView.setAdapter(adapter);
                expRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
                descTextView.setText(toolsBean.getSubName().replaceAll("[\n\r]", ""));
                // The hint text depends only on whether promptId equals "-888".
                if ("-888".equals(promptId)) {
                    inputEditText.setHint("请粘贴TA说的话，选择人设风格体验");
                } else {
                    inputEditText.setHint("输入你想要写的内容");
                }
            }
            // Seeds only when nothing is stored. It adds firstContent as a user row and the
            // placeholder, then 650 ms later addReply swaps the placeholder for secondContent.
            if (!StringUtil.isEmpty(toolsBean.firstContent) && "[]".equals(s)) {
                if (!StringUtil.isEmpty(toolsBean.firstContent)) {
                    StreamInfo sendQuestion = new StreamInfo("user");
                    sendQuestion.setContent(toolsBean.firstContent);
                    chatList.add(sendQuestion);
                }
                if (loadingInfo == null) {
                    loadingInfo = new StreamInfo("load");
                }
                chatList.add(loadingInfo);
                chatAdapter.notifyDataSetChanged();
                postDelayed(() -> {
                    StreamInfo aiReply = new StreamInfo("assistant");
                    aiReply.setContent(toolsBean.secondContent);
                    addReply(aiReply);
                }, 650);
            }
        }
        // The fallback applies after s was read with the argument title. Later writes use the
        // fallback value.
        if (StringUtil.isEmpty(title)) {
            title = "chat";
        }
        // Stored JSON with no user-role entry is wiped rather than shown. For example, a saved
        // list holding only an assistant reply is reset to "[]".
        if (!"[]".equals(s)) {
            if (!s.contains("\"role\":\"user\"")) {
                SPUtils.putEncryption("chat_data2", title, "[]");
            } else {
                List<StreamInfo> storedChatList = GsonUtils.jsonToList(s, StreamInfo.class);
                chatList.addAll(storedChatList);
                chatAdapter.notifyDataSetChanged();
                // Scrolling waits 200 ms so the restored rows can lay out first.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scheduleScrollToBottom();
                    }
                }, 200);
            }
        }
    }

    /**
     * 接收到滚动到底部的事件
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent refresh) {
        // Other event types are ignored. Scrolling still depends on autoScroll.
        if ("SCROLL_BOTTOM".equals(refresh.type)) {
            scrollIfAtBottom();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    void addReply(StreamInfo aiReply) {
        if (chatAdapter != null) {
            if (null != loadingInfo) {
                chatAdapter.getData().remove(loadingInfo);
            }
            chatAdapter.getData().add(aiReply);
            chatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * For promptId "-888", a tapped example is copied to the clipboard and the keyboard opens, and
     * a login is required first. Otherwise the example is sent at once as a question.
     */
    private void onQuestionClick(QuestionAdapter adapter, BaseQuickAdapter adp, View view, int position) {
        if ("-888".equals(promptId)) {
            if (!UserInfo.getInstance().isValid()) {
                Utils.goLogin(getActivity());
                return;
            }
            ClipboardHelper.getInstance().copyText(getActivity(), adapter.getItem(position).content);
            showKeyboard(inputEditText);
        } else {
            sendQuestion(adapter.getItem(position).content);
        }
    }

    /**
     * While waiting for an answer, the field is made unfocusable and the keyboard hidden.
     * Otherwise focus is re-enabled and the keyboard shown.
     */
    private void onInputClick(View view) {
        if (chatAdapter.isSendFinished() || chatAdapter.isTyping()) {
            Toaster.show("请等待AI回答");
            inputEditText.setFocusable(false);
            inputEditText.setFocusableInTouchMode(false);
            hideKeyboard(inputEditText);
        } else {
            inputEditText.setFocusableInTouchMode(true);
            inputEditText.requestFocus();
            showKeyboard(inputEditText);
        }
    }

    /**
     * Returning true consumes the touch while waiting, so the EditText cannot take focus.
     * performClick routes the tap to onInputClick.
     */
    private boolean onInputTouch(View view, MotionEvent motionEvent) {
        if (chatAdapter.isSendFinished() || chatAdapter.isTyping()) {
            view.performClick();
            Toaster.show("请等待AI回答");
            return true;
        }
        return false;
    }

    private void onSendClick(View view) {
        if (!Utils.isHasNet(requireContext())) {
            Toaster.show("请检查网络");
            return;
        }
        // Leading and trailing spaces are removed before the empty check and before sending.
        String content = inputEditText.getText().toString().trim();
        if (StringUtil.isEmptyTrim(content)) {
            showToastText("请输入内容");
        } else {
            sendQuestion(content);
        }
    }

    private void sendQuestion(String content) {
        // Guards run in this order: a second tap within 2000 ms, a request already out, text still
        // typing, no login, then a non-VIP user with a coin balance of zero or less. The non-VIP
        // check opens VipCenterActivity.
        if (Utils.isFastDoubleClick(2000) || isAnswering || chatAdapter.isTyping()) {
            showToastText("思考中，请稍后尝试");
            return;
        }
        if (!UserInfo.getInstance().isValid()) {
            Utils.goLogin(requireActivity());
            return;
        }
        ChargeManager chargeManager = ChargeManager.getInstance();
        // 如果不是VIP且余额不足，跳转到会员中心
        if (!chargeManager.isVip() && CoinManager.getInstance().getCoinBalance() <= 0) {
            showToastRes(R.string.trial_procedure);
            startActivity(new Intent(requireActivity(), VipCenterActivity.class));
            return;
        }
        StreamInfo sendQuestion = new StreamInfo("user");
        sendQuestion.setContent(content);
        // The limit is on the JSON of this single message, more than 2000 characters. It matches
        // the 2000-character cap in buildHistoryJson.
        if (GsonUtils.beanToJson(sendQuestion).length() > 2000) {
            showToastText("请精简提问内容后重试");
            return;
        }
        // The user row and then the placeholder are appended, each notified at its own index, so
        // the placeholder ends up last.
        chatList.add(sendQuestion);
        chatAdapter.notifyItemInserted(chatList.size() - 1);
        if (loadingInfo == null) {
            loadingInfo = new StreamInfo("load");
        }
        chatList.add(loadingInfo);
        chatAdapter.notifyItemInserted(chatList.size() - 1);
        scheduleScrollToBottom();
        startStreaming(sendQuestion);
    }

    private void startStreaming(StreamInfo inputChat) {
        // Past maxChatSize, nothing is sent. Choosing position 1 reloads an empty chat, and either
        // choice drops the placeholder. The user row just added stays.
        if (null != chatAdapter.getData() && chatAdapter.getData().size() > maxChatSize) {
            Utils.showTip(requireActivity(), "聊天记录过多，建议清空重置？", "取消", "确定", new ItemClickListener() {
                @Override
                public void onItemsClick(int position) {
                    if (position == 1) {
                        reloadChat();
                    }
                    chatAdapter.getData().remove(loadingInfo);
                    chatAdapter.notifyDataSetChanged();
                }
            });
            return;
        }
        // 只保留20条记录
        if (null != chatAdapter.getData() && historyList.isEmpty()) {
            int size = chatAdapter.getData().size();
            int subListCount = Math.min(contextSize, size);
            for (int i = subListCount; i > 0; i--) {
                StreamInfo item = chatAdapter.getItem(size - i);
                if (!item.isSensitiveWords()) {
                    historyList.add(item);
                }
            }
        }
        // Seeding copies the placeholder too, because it is the last row, so it is taken out again
        // here.
        historyList.remove(loadingInfo);
        // When the list was just seeded, the question is already last and is not added twice.
        if (!inputChat.equals(historyList.get(historyList.size() - 1))) {
            historyList.add(inputChat);
        }
        // The adapter is reset and marked as having a send in flight before the request starts,
        // which locks input and deletion until a callback clears it.
        chatAdapter.reset();
        chatAdapter.setSendFinished(true);
        inputEditText.setText("");
        hideKeyboard(inputEditText);
        isAnswering = true;
        new ParamsInfos().content = "";
        // Content starts as null. StreamResultTask uses that null to recognise the first chunk.
        StreamInfo chatInfo = new StreamInfo("assistant");
        if (chatStreamService == null) {
            chatStreamService = ChatStreamService.getInstance();
        }
        // Builds the context JSON, trimming historyList itself as a side effect.
        String json = buildHistoryJson();
        QuestionListener callback = new StreamCallback(this, chatInfo, inputChat);
        chatStreamService.startBdStreamNew(json, toolsBean.getSystem(), callback);
    }

    /**
     * Each run of same-role messages is reduced to its last one. The oldest entries are then
     * dropped until the JSON is under 2000 characters and the count is odd. Every trim recurses,
     * so the role collapse runs again.
     */
    private String buildHistoryJson() {
        for (int i = 0; i < historyList.size(); i++) {
            // Example: roles user, assistant, user, user, user, assistant. At i = 3, j grows to 2,
            // and subList(2, 4).clear() removes the first two users of the run, keeping the last
            // one.
            if (i > 0 && Objects.equals(historyList.get(i).getRole(), historyList.get(i - 1).getRole())) {
                int j = 1;
                while (i + j < historyList.size() && Objects.equals(historyList.get(i + j).getRole(), historyList.get(i).getRole())) {
                    j++;
                }
                historyList.subList(i - 1, i + j - 1).clear();
                if (i + j < historyList.size()) {
                    i += j - 1;
                }
            }
        }
        String historyJson = GsonUtils.beanToJson(historyList);
        // Dropping from index 0 removes the oldest context first. An empty list stops the
        // recursion.
        if (historyList.size() > 0 && historyJson.length() >= 2000) {
            historyList.remove(0);
            return buildHistoryJson();
        }
        // 保证记录条数为奇数
        if (historyList.size() > 0 && (historyList.size() % 2) == 0) {
            historyList.remove(0);
            return buildHistoryJson();
        }
        return historyJson;
    }

    /**
     * Called on the main thread from StreamResultTask. The assistant message replaces the last row
     * (the placeholder) holding its first character; the whole text is typed out after 50 ms. The
     * "message" field must be non-empty, since substring(0, 1) needs one character.
     */
    void applyTypingMessage(JSONObject json, StreamInfo chatInfo) throws JSONException {
        chatAdapter.removeAllCallbacks();
        String content = json.getString("message");
        chatInfo.setContent(content.substring(0, 1));
        chatAdapter.getData().set(chatAdapter.getItemCount() - 1, chatInfo);
        postDelayed(() -> typeOutText(content), 50);
    }

    /**
     * The row is refreshed to show the first character before appendText types the whole text
     * into the same last position.
     */
    private void typeOutText(String content) {
        // 流式更新消息内容
        chatAdapter.notifyItemChanged(chatAdapter.getItemCount() - 1);
        chatAdapter.appendText(content, chatAdapter.getItemCount() - 1);
    }

    /**
     * Empties both the visible rows and the context, then saves the empty list under the title.
     */
    private void clearChat() {
        chatAdapter.getData().clear();
        historyList.clear();
        chatAdapter.getData().remove(loadingInfo);
        chatAdapter.notifyDataSetChanged();
        SPUtils.putEncryption("chat_data2", title, GsonUtils.beanToJson(chatAdapter.getData()));
    }

    /**
     * Entry point for SCROLL_BOTTOM events. It does nothing once the user has scrolled up.
     */
    public void scrollIfAtBottom() {
        if (autoScroll) {
            scheduleScrollToBottom();
        }
    }

    private void scheduleScrollToBottom() {
        if (chatRecyclerView == null) {
            return;
        }
        // Posting defers the scroll until after pending layout of new rows.
        chatRecyclerView.post(this::scrollToBottom);
    }

    /**
     * The RecyclerView is scrolled only when the last row is not already the last visible one. The
     * outer NestedScrollView is then pushed to its end on a later post.
     */
    private void scrollToBottom() {
        // 先滚动列表到最后一项，再滚动 NestedScrollView
        int lastVisibleItemPosition = ((LinearLayoutManager) chatRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
        int itemCount = chatAdapter.getItemCount() - 1;
        if (lastVisibleItemPosition != itemCount) {
            chatRecyclerView.scrollToPosition(itemCount);
        }
        scrollView.post(this::nudgeScrollView);
    }

    /**
     * Counterpart used by the guide to show the top of the chat.
     */
    private void scheduleResetScroll() {
        if (chatRecyclerView == null) {
            return;
        }
        chatRecyclerView.post(this::resetScroll);
    }

    private void resetScroll() {
        chatRecyclerView.scrollToPosition(0);
        scrollView.post(this::nudgeScrollViewTop);
    }

    private void nudgeScrollView() {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    private void nudgeScrollViewTop() {
        scrollView.fullScroll(View.FOCUS_BACKWARD);
    }

    /**
     * 停止思考
     */
    public void stopAnswering() {
        Logger.debug("AiChatFragment", "stopAnswering:: " + GsonUtils.beanToJson(chatAdapter.getData()));
        isStopped = true;
        chatAdapter.getData().remove(loadingInfo);
        SPUtils.putEncryption("chat_data2", title, GsonUtils.beanToJson(chatAdapter.getData()));
        hideLoading();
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

    /**
     * clearChat stores an empty list, which Gson writes as "[]". loadChatHistory therefore sees no
     * stored history and re-seeds the opening exchange when firstContent is set.
     */
    public void reloadChat() {
        clearChat();
        loadChatHistory();
    }

    /**
     * Cancels pending typing callbacks and the open stream so that no more results are applied
     * after the fragment ends.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        chatAdapter.removeAllCallbacks();
        if (null != chatStreamService) {
            chatStreamService.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView.
        RxBus.get().unregister(this);
        Logger.debug("AiChatFragment", "onDestroyView:: " + GsonUtils.beanToJson(historyList));
    }

    /**
     * Scrolls to the top, hides the keyboard and shows a five-page guide. alwaysShow means it
     * appears on every call, whatever the "showGuide" flag holds. The keyboard icon is visible
     * only while the guide is shown.
     */
    public void showNewbieGuide() {
        if (isActivityGone()) {
            return;
        }
        scheduleResetScroll();
        try {
            hideKeyboard(inputEditText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NewbieGuide
                .with(requireActivity())
                // 引导页标识
                .setLabel("guide")
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        Logger.debug("AiChatFragment", "NewbieGuide onShowed: ");
                        keyboardImageView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        Logger.debug("AiChatFragment", "NewbieGuide  onRemoved: ");
                        keyboardImageView.setVisibility(View.GONE);
                    }
                })
                .setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int page) {
                        Logger.debug("AiChatFragment", "引导页切换：" + page);
                    }
                })
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.guide_page_1).setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                view.findViewById(R.id.close_tv).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Logger.debug("AiChatFragment", "跳过，关闭");
                                        controller.remove();  // 关闭引导
                                        // Skipping from pages 1–4 records "showGuide" as true.
                                        SPUtils.put("showGuide", true);
                                    }
                                });
                            }
                        }))
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.guide_page_2).setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                view.findViewById(R.id.close_tv).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Logger.debug("AiChatFragment", "跳过，关闭");
                                        controller.remove();  // 关闭引导
                                        SPUtils.put("showGuide", true);
                                    }
                                });
                            }
                        }))
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.guide_page_3).setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                // Page 3 fills the input with sample text to illustrate the
                                // feature.
                                inputEditText.setText("(｡･ω･｡)嘿嘿，你眼光真好~是不是被我的魅力迷倒啦~");
                                view.findViewById(R.id.close_tv).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Logger.debug("AiChatFragment", "跳过，关闭");
                                        controller.remove();  // 关闭引导
                                        SPUtils.put("showGuide", true);
                                    }
                                });
                            }
                        }))
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.guide_page_4).setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                view.findViewById(R.id.close_tv).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Logger.debug("AiChatFragment", "跳过，关闭");
                                        controller.remove();  // 关闭引导
                                        SPUtils.put("showGuide", true);
                                    }
                                });
                            }
                        }))
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.guide_page_5).setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                // Reaching page 5 records "showGuide" as soon as the page
                                // inflates. Its close button only removes the guide.
                                SPUtils.put("showGuide", true);
                                view.findViewById(R.id.close_tv).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Logger.debug("AiChatFragment", "跳过，关闭");
                                        controller.remove();  // 关闭引导
                                    }
                                });
                            }
                        }))
                .show();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindInputEvents(View root) {
        root.findViewById(R.id.m_send_iv).setOnClickListener(this::onSendClick);

        inputEditText.setFocusable(false);
        inputEditText.setFocusableInTouchMode(false);
        inputEditText.setOnClickListener(this::onInputClick);
        inputEditText.setOnTouchListener(this::onInputTouch);
    }
}
