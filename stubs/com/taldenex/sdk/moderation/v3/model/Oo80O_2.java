/* Stand-in for the taldenex text moderation SDK (not served here): no network; answers from the text itself. */
package com.taldenex.sdk.moderation.v3.model;

/** A text moderation request. */
public class Oo80O_2 {
    private OO888ou3007_2 body;

    /** Sets the body. */
    public Oo80O_2 Oo(OO888ou3007_2 body) {
        this.body = body;
        return this;
    }

    public OO888ou3007_2 getBody() {
        return body;
    }
}
