/* Stand-in for the taldenex text moderation SDK (not served here): no network; answers from the text itself. */
package com.taldenex.sdk.moderation.v3.model;

/** The text to check. */
public class O8_2 {
    private String text;

    /** Sets the text. */
    public O8_2 Oo(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }
}
