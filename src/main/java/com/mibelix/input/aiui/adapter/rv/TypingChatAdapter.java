/*
 * Shows a chat list whose rows are built from StreamInfo items by role: user rows, assistant rows,
 * and an animated placeholder row for any other role. An assistant answer arrives in pieces
 * through appendText, which queues each piece and, once the assistant row's holder exists, starts
 * a runnable on the main thread. Every TYPING_INTERVAL_MS the runnable adds wordCountPerPrint
 * characters to one shared buffer, highlights a ``` code block as a tap-to-copy span, writes the
 * text back into the item and asks the list to scroll to the bottom. When the queue drains, the
 * typing flag is cleared and the listeners are told; reset() must run before the next answer so
 * the buffer and queue start empty.
 */
package com.mibelix.input.aiui.adapter.rv;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.ContentHost;
import app.ui.base.ImmersiveView;

import app.data.RefreshEvent;
import app.callback.QuestionListener;
import app.banner.DensityUtils;

import log.Logger;

import com.hwangjr.rxbus.RxBus;
import com.mibelix.baseutils.glide.GlideRequestBuilder;
import com.mibelix.input.R;
import com.mibelix.input.manager.ClipboardHelper;
import com.mibelix.input.manager.UserInfo;
import com.mibelix.input.network.bean.StreamInfo;
import com.mibelix.input.utils.GsonUtils;
import com.mibelix.input.utils.SPUtils;
import com.mibelix.input.utils.StringUtil;
import com.mibelix.input.utils.TextColorSizeHelper;

import java.util.ArrayList;
import java.util.List;

public class TypingChatAdapter extends BaseItemAdapter<StreamInfo> implements ContentHost, ImmersiveView {
    /**
     * Delay between typing ticks, before moving on to the next queued segment, and between
     * attempts to find the row's holder.
     */
    public static final long TYPING_INTERVAL_MS = 50; // 每次打印延迟
    /**
     * Shared by every adapter instance; callbacks are removed by their runnable reference, so
     * cancelling only drops this adapter's pending tick.
     */
    static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final int TYPE_ASSISTANT = 0;
    private static final int TYPE_USER = 1;
    private static final int TYPE_UNKNOWN = -1;

    /**
     * Zero keeps the layout's own bubble background; any other value replaces it and also sets the
     * text colour when a row is bound.
     */
    int assistantBgResId;
    int userBgResId;
    private Runnable typingRunnable;
    /**
     * 每次打印的字数，数值越大，速度越快
     */
    private int wordCountPerPrint = 5;
    /**
     * Holds everything typed since the last reset, across all segments, so a new segment carries
     * on in the same bubble instead of replacing it.
     */
    private StringBuilder typedText = new StringBuilder(); // 逐字拼接显示用
    /**
     * Staging buffer that appendText empties before it returns on both branches.
     */
    private StringBuilder pendingText = new StringBuilder(); // 逐字拼接显示用

    /**
     * Queue of segments still to type; the runnable reads and removes the element at
     * typingPosition, which reset() sets to 0, so segments are typed first in, first out.
     */
    private List<String> pendingSegments = new ArrayList<>();
    private volatile int typingPosition = 0;
    /**
     * True from startTyping until the last queued segment is done; while set, new segments only
     * join the queue and no second runnable is started.
     */
    private volatile boolean typing = false;
    /**
     * Set from outside; while true, finish() skips onStop and appendText drops empty text instead
     * of queueing it.
     */
    private volatile boolean sendFinished = false;

    private QuestionListener chatListener;

    private boolean showAvatar = true;

    /**
     * Its onStop is called when the queue drains while sending is not yet finished.
     */
    TypingChatAdapter.TypeAnimationListener typeAnimationListener;

    /**
     * 大模型头像
     */
    String assistantHeadUrl;

    public interface TypeAnimationListener {
        void onStart();

        void onStop();
    }

    public TypingChatAdapter(@NonNull Context context) {
        super(context);
    }

    public void setTyping(boolean typing) {
        this.typing = typing;
    }

    public boolean isSendFinished() {
        return sendFinished;
    }

    @Override
    public int getItemViewType(int position) {
        // A null or unrecognised role falls through to TYPE_UNKNOWN, because "user".equals(null)
        // and "assistant".equals(null) are false.
        StreamInfo contentInfo = getItem(position);
        if ("user".equals(contentInfo.getRole())) {
            return TYPE_USER;
        } else if ("assistant".equals(contentInfo.getRole())) {
            return TYPE_ASSISTANT;
        } else {
            return TYPE_UNKNOWN;
        }
    }

    @NonNull
    @Override
    public ItemListeners<?>.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // TYPE_UNKNOWN, like any other value, gets the animated placeholder row.
        switch (viewType) {
            case TYPE_USER:
                return new UserViewHolder();
            case TYPE_ASSISTANT:
                return new AssistantViewHolder();
            default:
                return new AssistantAnimViewHolder();
        }
    }

    public void setAssistantHead(String headRes) {
        this.assistantHeadUrl = headRes;
    }

    public int getWordCountPerPrint() {
        return wordCountPerPrint;
    }

    /**
     * Characters added per tick; with 5 and a 12-character segment, the ticks print 0–5, 5–10 and
     * 10–12, so the segment takes three ticks.
     */
    public void setWordCountPerPrint(int wordCountPerPrint) {
        this.wordCountPerPrint = wordCountPerPrint;
    }

    /**
     * Queues one piece of streamed text for the assistant row at position and, if nothing is
     * typing yet, starts typing once that row's holder can be found; synchronized so the queue and
     * flags change together.
     */
    public synchronized void appendText(String text, final int position) {
        pendingText.append(text);
        // pendingText is empty on entry, so this is true exactly when the new text is non-empty.
        if (pendingText.length() > 0) {
            pendingSegments.add(pendingText.toString());
            pendingText.setLength(0);
            Logger.debug("TypingChatAdapter", "setTypingText::" + GsonUtils.beanToJson(pendingSegments) + "::" + (!typing && (typingPosition == 0 || sendFinished) && pendingSegments.size() <= 1));
            // Typing is started only by the segment that makes the queue one long; later segments
            // are picked up by finish(), or by a retry still looking for the holder.
            if ((!this.typing && (typingPosition == 0 || sendFinished)) && pendingSegments.size() <= 1) {
                // 等RecyclerView刷新完后再取ViewHolder
                getRecyclerView().post(() -> {
                    // 确保ViewHolder已绑定
                    getRecyclerView().scrollToPosition(position);
                    // The second post lets the scroll lay out the row first, so
                    // findViewHolderForAdapterPosition can return its holder.
                    getRecyclerView().post(() -> {
                        RecyclerView.ViewHolder holder1 = getRecyclerView().findViewHolderForAdapterPosition(position);
                        // Only an assistant bubble has a text view to type into; while the row is
                        // still the animated holder or not laid out, starting is tried again later.
                        if (holder1 instanceof AssistantViewHolder) {
                            startTyping(position, (AssistantViewHolder) holder1);
                        }
                        // A missing holder or a still-animating placeholder means the row is not
                        // yet an assistant bubble, so the attempt is repeated later.
                        if (holder1 == null || holder1 instanceof AssistantAnimViewHolder) {
                            retryStartTyping(position);
                        }
                        if (holder1 instanceof UserViewHolder) {
                        }
                    });
                });

            }
        } else if (!sendFinished) {
            // Reached only for empty text while sending is not finished; the empty segment is
            // queued and the runnable finishes it at once.
            pendingSegments.add(pendingText.toString());
            pendingText.setLength(0);
            // Unlike the first branch, this start ignores queue length and typingPosition, and
            // schedules no retry.
            if (!typing) {
                getRecyclerView().post(() -> {
                    // 确保ViewHolder已绑定
                    getRecyclerView().scrollToPosition(position);
                    getRecyclerView().post(() -> {
                        RecyclerView.ViewHolder holder1 = getRecyclerView().findViewHolderForAdapterPosition(position);
                        if (holder1 instanceof AssistantViewHolder) {
                            startTyping(position, (AssistantViewHolder) holder1);
                        }
                        if (holder1 instanceof AssistantAnimViewHolder) {
                        }
                        if (holder1 instanceof UserViewHolder) {
                        }
                    });
                });
            }
        }
    }

    /**
     * Polls every TYPING_INTERVAL_MS for the assistant holder at position; it gives up once typing
     * has begun, the queue is empty or the position is past the end.
     */
    private void retryStartTyping(final int position) {
        MAIN_HANDLER.postDelayed(() -> {
            if (typing || pendingSegments.isEmpty() || position >= getItemCount()) return;
            RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForAdapterPosition(position);
            if (holder instanceof AssistantViewHolder) {
                startTyping(position, (AssistantViewHolder) holder);
            } else if (!(holder instanceof UserViewHolder)) {
                retryStartTyping(position);
            }
        }, TYPING_INTERVAL_MS);
    }

    /**
     * Builds and schedules the runnable that types the queue into this holder's text view; the
     * typing guard makes repeated calls harmless while a run is active.
     */
    private synchronized void startTyping(final int position, final AssistantViewHolder assistantViewHolder) {
        if (typing) return; // 如果正在打字，再加一条也无效，等回调再来
        typing = true; // 标记正在打字
        final TextView textView = assistantViewHolder.contentView;
        Logger.debug("TypingChatAdapter", "position = " + position + "mTypingPosition = " + typingPosition + ";textView = " + pendingSegments.size());
        // Drops any tick still pending from an earlier runnable so two runs never write to the
        // buffer at once.
        MAIN_HANDLER.removeCallbacks(typingRunnable);
        typingRunnable = new Runnable() {
            int charIndex = 0;
            // Taken when the runnable is built, so the queue must be non-empty here; finish()
            // later swaps in the next segment.
            String typingText = pendingSegments.get(typingPosition);

            @Override
            public void run() {
                // An empty segment prints nothing and moves straight to the next one.
                if (StringUtil.isEmpty(typingText)) {
                    finish();
                } else {
                    if (charIndex < typingText.length()) {
                        // Math.min clips the last chunk, so the substring never runs past the
                        // segment's end.
                        int nextIndex = Math.min(charIndex + wordCountPerPrint, typingText.length());
                        String textViewInfo = typedText.append(typingText.substring(charIndex, nextIndex)).toString();
                        Logger.debug("TypingChatAdapter", "position = " + position + "mTypingPosition = " + typingPosition + ";textViewInfo = " + textViewInfo);
                        //查找代码块
                        int startIndex = textViewInfo.indexOf("```");
                        if (startIndex >= 0) {
                            // The block runs from the first fence to the last one, or to the end
                            // of the text when only one fence has been typed so far.
                            int endIndex = textViewInfo.lastIndexOf("```");
                            String code = "";
                            //解决只写了一个```
                            if (startIndex == endIndex) {
                                endIndex = textViewInfo.length();
                            }
                            // 取出代码块内容
                            code = textViewInfo.substring(startIndex, endIndex);
                            // For "a```x```b" the fences sit at 1 and 5, so the copied text is
                            // "```x", with the opening fence kept and the closing one left out.
                            final String segment = code;
                            List<TextColorSizeHelper.SpanInfo> spanInfos = new ArrayList<>();
                            TextColorSizeHelper.SpanInfo spanInfo = new TextColorSizeHelper.SpanInfo(code,
                                    DensityUtils.dpToPx(16.0F),
                                    Color.parseColor("#43B478"), new ClickableSpan() {
                                // Tapping the block copies that fenced text to the clipboard.
                                @Override
                                public void onClick(@NonNull View widget) {
                                    ClipboardHelper.getInstance()
                                            .copyText(getContext(), segment);
                                }
                            }, false, false);

                            spanInfos.add(spanInfo);
                            textView.setText(TextColorSizeHelper.getTextSpan(getContext(), textViewInfo, spanInfos));
                        } else {
                            textView.setText(textViewInfo);
                        }
                        // Steps by the full chunk size; an overshoot past the end only ends the
                        // segment.
                        charIndex += wordCountPerPrint;
                        StreamInfo streamInfo = getItem(position);
                        // Stores the plain string, fences included and spans dropped, so a later
                        // rebind can rebuild the highlighting from the item.
                        streamInfo.setContent(textView.getText().toString());
                        // Reschedules the same object stored in typingRunnable, so reset() can
                        // still cancel the next tick.
                        if (charIndex < typingText.length()) {
                            MAIN_HANDLER.postDelayed(typingRunnable, TYPING_INTERVAL_MS);
                        } else {
                            finish();
                        }
                        // 每次打印后滚动到底部
                        scrollToBottom();
                    } else {
                        finish();
                    }
                }
            }

            // Moves to the next queued segment or, when none is left, ends the run.
            private void finish() {
                Logger.debug("TypingChatAdapter", "TypingFinish::" + GsonUtils.beanToJson(pendingSegments));
                // With more than one segment, the finished head is removed and the next one is
                // typed with a fresh charIndex but the same accumulated text.
                if (pendingSegments.size() > 1) {
                    pendingSegments.remove(typingPosition);
                    charIndex = 0;
                    typingText = pendingSegments.get(typingPosition);
                    // Reposts this runnable itself, which is the one typingRunnable refers to.
                    MAIN_HANDLER.postDelayed(this, TYPING_INTERVAL_MS);
                } else {
                    if (!pendingSegments.isEmpty()) {
                        pendingSegments.remove(typingPosition);
                    }
                    // Clearing the flag lets the next appendText start a new run.
                    typing = false; // 标记打字结束
                    if (position < getItemCount()) {
                        StreamInfo streamInfo = getItem(position);
                        streamInfo.setContent(textView.getText().toString());
                    }
                    if (chatListener != null) {
                        chatListener.onReset();
                    }
                    // When sending has already finished, the stop callback is not sent.
                    if (!sendFinished) {
                        typeAnimationListener.onStop();
                    }
                }
            }
        };
        MAIN_HANDLER.postDelayed(typingRunnable, TYPING_INTERVAL_MS);
    }


    private void scrollToBottom() {
        // Asks the screen over the RxBus "refresh" tag to scroll to the bottom rather than
        // scrolling here.
        RefreshEvent refreshEvent = new RefreshEvent("SCROLL_BOTTOM");
        RxBus.get().post("refresh", refreshEvent);
    }

    @Override
    public void removeAllCallbacks() {
        // Runs the interface's default behaviour, then clears all typing state through reset().
        ContentHost.super.removeAllCallbacks();
        this.reset();
    }

    public void setShowAvatar(boolean showAvatar) {
        this.showAvatar = showAvatar;
    }

    public void setTypeAnimationListener(TypeAnimationListener onTypeAnimotionListener) {
        this.typeAnimationListener = onTypeAnimotionListener;
    }

    public boolean isTyping() {
        return typing;
    }

    /**
     * Returns the typing machinery to its empty state: no queue, no flags, no accumulated text and
     * no pending tick.
     */
    public void reset() {
        pendingSegments.clear();
        typingPosition = 0;
        typing = false;
        sendFinished = false;
        typedText.setLength(0);
        // Cancels a queued tick so a stopped run cannot write into a recycled row.
        MAIN_HANDLER.removeCallbacks(typingRunnable);
        typingRunnable = null;
    }

    public void setAssistantBgRes(int bgImg) {
        this.assistantBgResId = bgImg;
    }

    public void setSendFinished(boolean sendFinished) {
        this.sendFinished = sendFinished;
    }

    public void setUserBgRes(int bgImg) {
        this.userBgResId = bgImg;
    }

    public void setChatListener(QuestionListener chatListener) {
        this.chatListener = chatListener;
    }

    /**
     * Right-hand bubble for the user's own messages.
     */
    final class UserViewHolder extends ItemListeners<ItemListeners<?>.BaseViewHolder>.BaseViewHolder {
        private final TextView contentView = findViewById(R.id.content_tv);
        private final ImageView avatarView = findViewById(R.id.head_iv);

        private UserViewHolder() {
            super(R.layout.item_chat_right);
        }

        @Override
        public void onBindView(int position) {
            if (showAvatar) {
                avatarView.setVisibility(View.VISIBLE);
                // Without a stored photo, a built-in icon is picked from the stored gender;
                // otherwise the photo is loaded as a circle with a grey placeholder.
                if (StringUtil.isEmpty(UserInfo.getInstance().photo)) {
                    avatarView.setImageResource(SPUtils.getGender().equals("女") ? R.mipmap.ic_girl : R.mipmap.ic_boy);
                } else {
                    GlideRequestBuilder.of(TypingChatAdapter.this.getContext())
                            .setPlaceholder(R.mipmap.icon_head_gray, R.mipmap.icon_head_gray, "circle")
                            .setModel(UserInfo.getInstance().photo)
                            .into(avatarView);
                }
            } else {
                avatarView.setVisibility(View.GONE);
            }
            StreamInfo messageInfo = TypingChatAdapter.this.getItem(position);
            // Only a custom background also forces white text; with zero the layout's colours
            // stay.
            if (userBgResId != 0) {
                contentView.setBackgroundResource(userBgResId);
                contentView.setTextColor(ContextCompat.getColor(TypingChatAdapter.this.getContext(), R.color.white));
            }
            contentView.setText(messageInfo.getContent());
        }


    }

    /**
     * Left-hand bubble for assistant text; the same holder is the target the typing runnable
     * writes into.
     */
    final class AssistantViewHolder extends ItemListeners<ItemListeners<?>.BaseViewHolder>.BaseViewHolder {
        private final TextView contentView = findViewById(R.id.content_tv);
        private final ImageView avatarView = findViewById(R.id.head_iv);

        private AssistantViewHolder() {
            super(R.layout.item_chat_letf);
        }

        @Override
        public void onBindView(int position) {
            StreamInfo messageInfo = TypingChatAdapter.this.getItem(position);
            if (showAvatar) {
                avatarView.setVisibility(View.VISIBLE);
                Logger.debug("TypingChatAdapter", "mAssistantHead = " + assistantHeadUrl);
                // A configured assistant head wins; otherwise the item's picture is loaded with a
                // placeholder chosen by the stored gender.
                if (!StringUtil.isEmpty(assistantHeadUrl)) {
                    GlideRequestBuilder.of(TypingChatAdapter.this.getContext())
                            .setStyle("circle")
                            .setModel(assistantHeadUrl)
                            .into(avatarView);
                } else {
                    // When the stored gender is "女", ic_boy is the placeholder, and ic_girl
                    // otherwise.
                    if ("女".equals(SPUtils.getGender())) {
                        GlideRequestBuilder.of(TypingChatAdapter.this.getContext())
                                .setPlaceholderRes(R.mipmap.ic_boy)
                                .setModel(messageInfo.getPicture())
                                .into(avatarView);
                    } else {
                        GlideRequestBuilder.of(TypingChatAdapter.this.getContext())
                                .setPlaceholderRes(R.mipmap.ic_girl)
                                .setModel(messageInfo.getPicture())
                                .into(avatarView);
                    }
                }
            } else {
                avatarView.setVisibility(View.GONE);
            }
            if (assistantBgResId != 0) {
                contentView.setBackgroundResource(assistantBgResId);
                contentView.setTextColor(ContextCompat.getColor(TypingChatAdapter.this.getContext(), R.color.title_color));
            }
            String content = messageInfo.getContent();
            // The fence rule matches typing: a single fence extends the block to the end of the
            // text.
            int startIndex = content.indexOf("```");
            // Same fence rule as while typing: a single fence runs to the end.
            if (startIndex >= 0) {
                int endIndex = content.lastIndexOf("```");
                if (startIndex == endIndex) {
                    endIndex = content.length();
                }
                // 取出代码块内容
                String code = messageInfo.getContent().substring(startIndex, endIndex);
                // Unlike during typing, both the copied text and the displayed text have their
                // fences stripped; for "a```x```b" the block is "x" and the row shows "axb".
                final String segment = code.replaceAll("```", "");
                List<TextColorSizeHelper.SpanInfo> spanInfos = new ArrayList<>();
                TextColorSizeHelper.SpanInfo spanInfo = new TextColorSizeHelper.SpanInfo(segment,
                        DensityUtils.dpToPx(16.0F),
                        Color.parseColor("#43B478"), new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        ClipboardHelper.getInstance()
                                .copyText(TypingChatAdapter.this.getContext(), segment);
                    }
                }, false, false);

                spanInfos.add(spanInfo);
                contentView.setText(TextColorSizeHelper.getTextSpan(TypingChatAdapter.this.getContext(), content.replaceAll("```", ""), spanInfos));
                // Without a link movement method, the ClickableSpan in the text view gets no taps.
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                contentView.setText(messageInfo.getContent());
            }
        }
    }


    /**
     * Placeholder row with a frame animation, used for any role that is neither user nor
     * assistant.
     */
    final class AssistantAnimViewHolder extends ItemListeners<ItemListeners<?>.BaseViewHolder>.BaseViewHolder {
        private final ImageView animView = findViewById(R.id.anim_iv);
        private final ImageView avatarView = findViewById(R.id.head_iv);
        /**
         * The layout's anim_iv drawable must be an AnimationDrawable, or this cast fails when the
         * holder is created.
         */
        private final AnimationDrawable animDrawable = (AnimationDrawable) animView.getDrawable();

        private AssistantAnimViewHolder() {
            super(R.layout.item_chat_letf_anim);
        }

        @Override
        public void onBindView(int position) {
            if (showAvatar) {
                avatarView.setVisibility(View.VISIBLE);
            } else {
                avatarView.setVisibility(View.GONE);
            }
            StreamInfo messageInfo = TypingChatAdapter.this.getItem(position);
            // Stopping and going back to frame 0 before starting makes a recycled holder replay
            // the animation from its first frame.
            animDrawable.stop();
            animDrawable.selectDrawable(0);
            animDrawable.start();
            // The avatar image is loaded even when showAvatar has hidden the view.
            if ("女".equals(SPUtils.getGender())) {
                GlideRequestBuilder.of(TypingChatAdapter.this.getContext())
                        .setPlaceholderRes(R.mipmap.ic_boy)
                        .setModel(messageInfo.getPicture())
                        .into(avatarView);
            } else {
                GlideRequestBuilder.of(TypingChatAdapter.this.getContext())
                        .setPlaceholderRes(R.mipmap.ic_girl)
                        .setModel(messageInfo.getPicture())
                        .into(avatarView);
            }
        }
    }
}
