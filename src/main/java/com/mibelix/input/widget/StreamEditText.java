/*
 * Shows queued text pieces a few characters at a time on the main thread, as if typed.
 * setTypingText appends a piece to typingTexts and starts a step if idle, and startTyping builds
 * one reusable Runnable that keeps reposting itself every PRINT_DELAY_MS. Each step appends a
 * chunk to printedText and re-renders the whole accumulated text. It renders as markdown through
 * Markwon, as plain text with a clickable copy span over a code fence, or as plain text. When a
 * piece runs out the Runnable moves to the next queued piece, or stops and calls onFinish when
 * none is left. clearTypingText cancels pending steps and resets all this state.
 */
package com.mibelix.input.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.hwangjr.rxbus.RxBus;
import com.mibelix.input.BaseApplication;
import com.mibelix.input.manager.ClipboardHelper;
import com.mibelix.input.manager.ConfigManager;
import com.mibelix.input.utils.StringUtil;
import com.mibelix.input.utils.TextColorSizeHelper;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.Markwon;
import io.noties.markwon.core.MarkwonTheme;

import java.util.ArrayList;
import java.util.List;

import app.data.RefreshEvent;

import log.Logger;
import app.banner.DensityUtils;
import app.ui.base.ImmersiveView;

public class StreamEditText extends AppCompatEditText implements ImmersiveView {

    // Delay between two print steps in milliseconds
    public static final long PRINT_DELAY_MS = 50;
    /**
     * The head entry is the piece being printed; a finished piece stays at the head until the next
     * piece arrives and pushes it out.
     */
    private final List<String> typingTexts = new ArrayList<>();
    /**
     * Only ever set to 0 in this class, so the Runnable always reads and removes the head of
     * typingTexts.
     */
    private volatile int typingPosition = 0;
    private volatile boolean isTyping = false;
    private volatile boolean isSend = false;
    private Markwon markwon = null;
    /**
     * Holds every chunk printed since the last clearTypingText, across pieces, so each step
     * redraws the full stream.
     */
    private StringBuilder printedText = new StringBuilder();
    private StreamListener streamListener;
    private String lastText = null;
    private Runnable printRunnable;
    /**
     * Counted in characters: each step copies up to this many characters of the current piece.
     */
    private int wordCountPerPrint = 5;
    /**
     * Print steps and start requests all run on the main thread through this handler.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    public StreamEditText(@NonNull Context context) {
        super(context);
        initMarkwon();

    }

    public StreamEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initMarkwon();
    }

    public StreamEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMarkwon();
    }

    private void sendScrollBottom() {
        RxBus.get().post("refresh", new RefreshEvent("SCROLL_BOTTOM"));
    }

    private void initMarkwon() {
        markwon = Markwon.builder(BaseApplication.getInstance()).usePlugin(new AbstractMarkwonPlugin() {
            @Override
            public void configureTheme(@NonNull MarkwonTheme.Builder builder) {
                builder.headingBreakHeight(0);
            }

        }).build();
    }

    /**
     * The isTyping guard prevents two posting loops; the Runnable is built once and kept, with its
     * piece and index, until clearTypingText drops it.
     */
    private synchronized void startTyping(TextView widget) {
        if (isTyping) {
            return;
        }
        isTyping = true;
        Logger.debug("StreamEditText", "isTyping = " + isTyping);

        if (printRunnable == null) {
            printRunnable = new Runnable() {
                // Read once when the Runnable is built; later pieces are swapped in by nextText.
                String text = typingTexts.get(typingPosition);
                int index = 0;

                @SuppressLint("SetTextI18n")
                @Override
                public void run() {
                    // Empty pieces print nothing and are skipped at once.
                    if (StringUtil.isEmpty(text)) {
                        nextText();
                    } else if (index < text.length()) {
                        // With 5 per step and a 12-character piece, steps copy 0–5, 5–10, 10–12,
                        // and then index 15 ends the piece.
                        int nextIndex = Math.min(index + wordCountPerPrint, text.length());
                        printedText.append(text.substring(index, nextIndex));
                        String printText = printedText.toString();
                        if (!ConfigManager.getInstance().isMarkdown()) {
                            int codeIndex = printText.indexOf("```");
                            // Code styling applies only when a fence appears after position 0; a
                            // fence at the very start leaves the text plain.
                            if (codeIndex > 0) {
                                int codeIndex2 = printText.lastIndexOf("```");
                                // With only one fence so far, the span runs to the end of the
                                // text, so a block still being printed is styled as it grows.
                                if (codeIndex == codeIndex2) {
                                    codeIndex2 = printText.length();
                                }
                                List<String> stringList = new ArrayList<>();
                                String code = printText.substring(codeIndex, codeIndex2);
                                List<TextColorSizeHelper.SpanInfo> spanInfos = new ArrayList<>();
                                // The code span is drawn 16dp and green, and tapping it copies the
                                // code to the clipboard and shows a toast.
                                TextColorSizeHelper.SpanInfo span = new TextColorSizeHelper.SpanInfo(code, DensityUtils.dpToPx(16), Color.parseColor("#43B478"), new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        ClipboardHelper.getInstance().copyText(getContext(), code);
                                        showToastText("复制成功");
                                    }
                                }, false, false);
                                spanInfos.add(span);
                                widget.setText(TextColorSizeHelper.getTextSpan(getContext(), printText, spanInfos));

                            } else {
                                widget.setText(printText);
                            }
                        } else {
                            markwon.setMarkdown(widget, printText);
                        }
                        // Advances by a full chunk even when the last one was shorter, so the next
                        // run sees index at or past the end.
                        index += wordCountPerPrint;
                        mainHandler.postDelayed(this, PRINT_DELAY_MS);
                    } else {
                        lastText = text;
                        nextText();
                    }
                    // A scroll-to-bottom event is posted after every step, including the final
                    // one.
                    sendScrollBottom();

                }

                private void nextText() {
                    Logger.debug("StreamEditText", "mTypingPosition = " + typingPosition + ";mTypingTexts.size() = " + typingTexts.size());
                    // If another piece is queued, the finished head is removed and the next
                    // begins; otherwise the finished piece stays as head. A later setTypingText
                    // then restarts this Runnable, whose index is already past the end, so it
                    // removes that piece and continues with the new one.
                    if (typingTexts.size() > 1) {
                        index = 0;
                        typingTexts.remove(typingPosition);
                        text = typingTexts.get(typingPosition);
                        mainHandler.postDelayed(this, PRINT_DELAY_MS);
                    } else {
                        // Clearing the flag is what lets the next setTypingText start the loop
                        // again.
                        isTyping = false;
                        Logger.debug("StreamEditText", "finish");
                        if (streamListener != null) {
                            streamListener.onFinish();
                        }
                    }
                }
            };
        }
        // The first step runs after one delay, not immediately.
        mainHandler.postDelayed(printRunnable, PRINT_DELAY_MS);
    }

    public boolean isTyping() {
        return isTyping;
    }

    public int getWordCountPerPrint() {
        return wordCountPerPrint;
    }

    public void setOnStreamListener(StreamListener chatListener) {
        this.streamListener = chatListener;
    }

    public void setSend(boolean send) {
        isSend = send;
    }

    public void setTyping(boolean typing) {
        isTyping = typing;
    }

    /**
     * Synchronized with startTyping on this view, but the start itself is posted so it runs on the
     * main thread.
     */
    public synchronized void setTypingText(String text) {
        typingTexts.add(text);
        Logger.debug("StreamEditText", "" + typingTexts.size());
        if (!isTyping()) {
            if (typingPosition == 0 || isSend) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        startTyping(StreamEditText.this);
                    }
                });
            }
        }
    }

    public void setWordCountPerPrint(int wordCountPerPrint) {
        this.wordCountPerPrint = wordCountPerPrint;
    }

    public boolean isSend() {
        return isSend;
    }

    /**
     * Pending steps are cancelled and the runnable with its captured text and index is dropped, so
     * the next queued text starts with a fresh runnable.
     */
    public void clearTypingText() {
        Logger.debug("StreamEditText", "clearTypingText");

        // Also discards any start request still waiting from setTypingText.
        mainHandler.removeCallbacksAndMessages(null);
        printRunnable = null;
        typingTexts.clear();
        typingPosition = 0;
        isTyping = false;
        isSend = false;
        lastText = null;
        // Emptied so that the next stream is rendered without the previous text.
        printedText.setLength(0);
    }

    public interface StreamListener {
        default void onFinish() {
        }

        ;

        default void onStart() {
        }

        ;
    }
}
