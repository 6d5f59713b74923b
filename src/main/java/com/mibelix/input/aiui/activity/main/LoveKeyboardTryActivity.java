/*
 * Runs a local chat try-out screen: typed messages are appended to a list, shown in a RecyclerView
 * inside a NestedScrollView, and saved encrypted through SPUtils under the "chat_data2" group,
 * keyed by sessionName. initView binds the views, styles the description, registers the keyboard
 * listener, then initChatList restores saved history before initClickListeners wires the copy and
 * send buttons. Every change to the list, whether sending, deleting one item or clearing all,
 * rewrites the whole stored JSON, and sendMessage keeps at most ten entries. Scrolling to the
 * newest message goes through scheduleScrollToEnd, which chains posts so the inner list scrolls
 * before the outer scroll view.
 */
package com.mibelix.input.aiui.activity.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.BaseActivity;
import com.mibelix.input.aiui.adapter.rv.ItemListeners;
import com.mibelix.input.aiui.adapter.rv.TypingChatAdapter;
import com.mibelix.input.aiui.popup.PopupBuilder;
import com.mibelix.input.manager.ClipboardHelper;
import com.mibelix.input.network.bean.StreamInfo;
import com.mibelix.input.utils.GsonUtils;
import com.mibelix.input.utils.SPUtils;
import com.mibelix.input.utils.StringUtil;
import com.mibelix.input.widget.SlideRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

@Deprecated
public class LoveKeyboardTryActivity extends BaseActivity {
    LinearLayout rootLayout;
    TextView copyText1, copyText2, descText;
    NestedScrollView scrollView;
    SlideRecyclerView recyclerView;
    EditText inputEdit;
    /**
     * Backing list handed to the adapter; filled from storage in initChatList and appended to by
     * sendMessage.
     */
    List<StreamInfo> messages = new ArrayList<>();
    private TypingChatAdapter chatAdapter;
    /**
     * Key for the history inside "chat_data2"; every read and write in this class uses it.
     */
    private String sessionName = "testChat";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_love_keyboard_try;
    }

    @Override
    protected void initView() {
        rootLayout = findViewById(R.id.m_root_ll);
        scrollView = findViewById(R.id.nested_scrollview);
        descText = findViewById(R.id.desc_tv);
        copyText1 = findViewById(R.id.copy1_tv);
        copyText2 = findViewById(R.id.copy2_tv);
        recyclerView = findViewById(R.id.recycler_view);
        inputEdit = findViewById(R.id.m_input_et);
        // Sets up the status and navigation bars with dark icons and turns on the library's
        // keyboard handling for this window.
        ImmersionBar.with(this)
                .titleBar(rootLayout)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(true)
                .keyboardMode(16)
                .init();
        String title = descText.getText().toString();
        SpannableString spannableString = new SpannableString(title);
        int titleColor = ContextCompat.getColor(descText.getContext(), R.color.txt_theme);
        int descColor = ContextCompat.getColor(descText.getContext(), R.color.title_color);
        // The first 11 characters use the theme color, the rest the title color
        if (title.length() > 11) {
            // With a 20-character title, characters 0 to 10 get titleColor and 11 to 19 get
            // descColor; a title of 11 or fewer characters is set back without spans.
            spannableString.setSpan(new ForegroundColorSpan(titleColor), 0, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(descColor), 11, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        descText.setText(spannableString);

        // The listener is tied to this activity, and onKeyboardChanged only reacts when the
        // keyboard appears.
        KeyboardVisibilityEvent.setEventListener(this, this::onKeyboardChanged);
        initChatList(this);
        initClickListeners();

    }

    public void initClickListeners() {
        findViewById(R.id.copy1_iv).setOnClickListener(this::onCopy1Click);
        findViewById(R.id.copy2_iv).setOnClickListener(this::onCopy2Click);
        findViewById(R.id.m_send_iv).setOnClickListener(this::onSendClick);
    }

    /**
     * When the keyboard opens, the list is scrolled to the newest message and, 200 ms later,
     * FocusRequestTask requests focus on inputEdit again; hiding the keyboard does nothing.
     */
    private void onKeyboardChanged(boolean isVisible) {
        if (isVisible) {
            scheduleScrollToEnd();
            postDelayed(new FocusRequestTask(this), 200);
        }
    }

    /**
     * Posting defers the scroll until after pending layout, which matters right after
     * notifyDataSetChanged; nothing happens if the view is not bound yet.
     */
    private void scheduleScrollToEnd() {
        if (recyclerView == null) return;
        recyclerView.post(this::scrollToLastItem);
    }

    private void scrollToLastItem() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        Objects.requireNonNull(layoutManager);
        // With an empty list both this and lastItem are -1 (RecyclerView.NO_POSITION), so no
        // scroll is requested; with 5 messages and item 3 the last visible, it scrolls to 4.
        int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        int lastItem = chatAdapter.getItemCount() - 1;
        if (lastVisibleItem != lastItem) {
            recyclerView.scrollToPosition(lastItem);
        }
        // The outer NestedScrollView is scrolled to the bottom in a later post, so it runs after
        // the list's scroll request.
        scrollView.post(this::scrollDown);

    }

    private void scrollDown() {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initChatList(Context context) {
        // Reads the saved history, defaulting to "[]" when nothing is stored; it is parsed only
        // after the adapter and layout manager are attached.
        String resp = SPUtils.getDecryption("chat_data2", sessionName, "[]");
        chatAdapter = new TypingChatAdapter(this);
        chatAdapter.setData(messages);
        chatAdapter.setOnChildClickListener(R.id.del_tv, new ItemListeners.OnItemClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Removes the clicked item, refreshes the whole list and saves what remains so the
                // delete is kept in storage.
                if (chatAdapter.getData() != null) {
                    chatAdapter.getData().remove(position);
                }
                chatAdapter.notifyDataSetChanged();
                SPUtils.putEncryption("chat_data2", sessionName, GsonUtils.beanToJson(chatAdapter.getData()));
            }
        });
        chatAdapter.setOnItemLongClickListener(new ItemListeners.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(RecyclerView parent, View view, int position) {

                // Shows a popup at the bottom, anchored at the pressed item's head_iv, with three
                // actions: delete that item, copy its content to the clipboard, or clear the whole
                // history; delete and clear each rewrite the stored JSON.
                new PopupBuilder.Builder(context)
                        .setStyle(R.style.IOSAnimStyle)
                        .setOnClick(R.id.del_tv, (dialog, view1) -> {
                            chatAdapter.getData().remove(position);
                            chatAdapter.notifyDataSetChanged();
                            SPUtils.putEncryption("chat_data2", sessionName, GsonUtils.beanToJson(chatAdapter.getData()));
                            dialog.dismiss();
                            showToastText("删除成功");
                        })
                        .setOnClick(R.id.copy_tv, (dialog, view1) -> {
                            StreamInfo info = chatAdapter.getItem(position);
                            ClipboardHelper.getInstance().copyText(context, info.getContent());
                            dialog.dismiss();
                        })
                        .setOnClick(R.id.del_all_tv, (dialog, view1) -> {
                            chatAdapter.getData().clear();
                            chatAdapter.notifyDataSetChanged();
                            SPUtils.putEncryption("chat_data2", sessionName, GsonUtils.beanToJson(chatAdapter.getData()));
                            dialog.dismiss();
                            showToastText("清空成功");
                        })
                        .setGravity(Gravity.BOTTOM)
                        .showAt(view.findViewById(R.id.head_iv));
                return false;
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(this);
        // Stacking from the end keeps a short history pinned to the bottom of the list, next to
        // the input field.
        llm.setStackFromEnd(true);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(chatAdapter);

        if (!"[]".equals(resp)) {
            // Stored history without any user message is reset
            if (!resp.contains("\"role\":\"user\"")) {
                SPUtils.putEncryption("chat_data2", sessionName, "[]");
                return;
            }
            messages.addAll(GsonUtils.jsonToList(resp, StreamInfo.class));
            chatAdapter.notifyDataSetChanged();
            // The 200 ms delay lets the restored items be laid out before scrolling to the last
            // one.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    scheduleScrollToEnd();
                }
            }, 200);
        }
    }

    /**
     * Copies the text shown in copyText1 to the clipboard; onCopy2Click does the same for
     * copyText2.
     */
    private void onCopy1Click(View view) {
        ClipboardHelper.getInstance().copyText(this, copyText1.getText().toString());
    }

    private void onCopy2Click(View view) {
        ClipboardHelper.getInstance().copyText(this, copyText2.getText().toString());
    }

    @SuppressLint("NotifyDataSetChanged")
    private void sendMessage(String text) {
        // Builds a message with role "user" and appends it; when the 11th message arrives index 0
        // is dropped, leaving 10.
        StreamInfo userMessage = new StreamInfo("user");
        userMessage.setContent(text);
        messages.add(userMessage);
        if (messages.size() > 10) {
            messages.remove(0);
        }
        chatAdapter.notifyDataSetChanged();
        // Clears the field, then saves the list and scrolls so the new message is in view.
        inputEdit.setText("");
        SPUtils.putEncryption("chat_data2", sessionName, GsonUtils.beanToJson(chatAdapter.getData()));
        scheduleScrollToEnd();
    }

    private void onSendClick(View view) {
        // Input that is empty or only whitespace after trimming shows a toast and sends nothing.
        String content = inputEdit.getText().toString().trim();
        if (StringUtil.isEmptyTrim(content)) {
            showToastText("请输入内容");
            return;
        }
        sendMessage(content);
    }
}
