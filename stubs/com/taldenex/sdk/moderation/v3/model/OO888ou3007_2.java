/* Stand-in for the taldenex text moderation SDK (not served here): no network; answers from the text itself. */
package com.taldenex.sdk.moderation.v3.model;

/** A moderation request body: the text item and the event type (e.g. "comment"). */
public class OO888ou3007_2 {
    private O8_2 data;
    private String eventType;

    /** Sets the text item. */
    public OO888ou3007_2 O88(O8_2 data) {
        this.data = data;
        return this;
    }

    /** Sets the event type. */
    public OO888ou3007_2 〇o0008(String eventType) {
        this.eventType = eventType;
        return this;
    }

    public O8_2 getData() {
        return data;
    }
}
