/*
 * getTextSpan takes each SpanInfo in list order, finds every occurrence of its text and stacks
 * spans on that range. Each match gets an absolute size, a StyledClickSpan that paints the color
 * and underline and forwards taps, and bold when it is asked for. Where two SpanInfos cover the
 * same characters, both sets of spans are applied.
 */
package com.mibelix.input.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Gives parts of a text their own size, color, style and click action.
 */
public class TextColorSizeHelper {

    /**
     * One part of the text to style: every occurrence of text gets the given look.
     */
    public static class SpanInfo {
        /**
         * StyledClickSpan keeps the SpanInfo itself, so a later change to textColor, underline or
         * clickableSpan shows on the next draw. Size and bold are fixed when the spans are set.
         */
        String text;
        int textSize;
        int textColor;
        ClickableSpan clickableSpan;
        boolean bold;
        boolean underline;

        /**
         * @param textSize      size in pixels
         * @param clickableSpan run on a tap (the TextView needs a LinkMovementMethod), may be null
         */
        public SpanInfo(String text, int textSize, int textColor, ClickableSpan clickableSpan, boolean bold, boolean underline) {
            this.text = text;
            this.textSize = textSize;
            this.textColor = textColor;
            this.clickableSpan = clickableSpan;
            this.bold = bold;
            this.underline = underline;
        }
    }

    /**
     * Styles every occurrence of each SpanInfo's text inside text; parts not found are skipped.
     */
    public static SpannableString getTextSpan(Context context, String text, List<SpanInfo> spanInfos) {
        SpannableString spannable = new SpannableString(text);
        for (SpanInfo info : spanInfos) {
            // An empty text is skipped because indexOf("") matches at every position and the
            // search loop would never advance.
            if (StringUtil.isEmpty(info.text)) {
                continue;
            }
            // Matching is exact and case-sensitive.
            int start = text.indexOf(info.text);
            while (start >= 0) {
                int end = start + info.text.length();
                // The size is in pixels, because this AbsoluteSizeSpan is made without its dip
                // flag.
                spannable.setSpan(new AbsoluteSizeSpan(info.textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // This span is added even without a click action, because it is also what gives
                // the text its color and underline setting.
                spannable.setSpan(new StyledClickSpan(info), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (info.bold) {
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Searching again from end, not start + 1, keeps matches from overlapping: in
                // "aaaa", the text "aa" is styled at 0 and 2 only.
                start = text.indexOf(info.text, end);
            }
        }
        return spannable;
    }

    /**
     * Draws the part in its own color and underline setting (a plain ClickableSpan would use the
     * link color and always underline) and passes taps on to the SpanInfo's span.
     */
    private static class StyledClickSpan extends ClickableSpan {
        private final SpanInfo info;

        StyledClickSpan(SpanInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // A SpanInfo without a click action still carries this span, so a tap on its text does
            // nothing.
            if (info.clickableSpan != null) {
                info.clickableSpan.onClick(widget);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(info.textColor);
            ds.setUnderlineText(info.underline);
        }
    }
}
