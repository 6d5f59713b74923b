/*
 * Stand-in for the taldenex text moderation SDK's client (not served here). No network: it answers
 * from the text it gets. The text passes unless it contains one of a tiny built-in list of
 * placeholder blocked words; then the answer is "block" with each word found as a segment.
 */
package com.taldenex.sdk.moderation.v3;

import com.taldenex.sdk.core.auth.O88_2;
import com.taldenex.sdk.core.region.Region;
import com.taldenex.sdk.moderation.v3.model.O8_2;
import com.taldenex.sdk.moderation.v3.model.OO888ou3007_2;
import com.taldenex.sdk.moderation.v3.model.Oo80O_2;
import com.taldenex.sdk.moderation.v3.model.ou3007_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Oo_2 {
    /** Placeholder blocked words, matched case-insensitively anywhere in the text. */
    public static final List<String> BLOCKED_WORDS =
            Collections.unmodifiableList(Arrays.asList("blockedword", "违禁词"));

    public static final String PASS = "pass";
    public static final String BLOCK = "block";

    /** Builds a client. */
    public static final class Builder {
        private Builder() {
        }

        /** Sets the credentials (held by nobody: nothing is sent). */
        public Builder oo(O88_2 credentials) {
            return this;
        }

        /** Sets the region (ignored: nothing is sent). */
        public Builder 〇〇0〇Oo8(Region region) {
            return this;
        }

        /** Builds the client. */
        public Oo_2 〇0〇oO08() {
            return new Oo_2();
        }
    }

    private Oo_2() {
    }

    /** Starts a builder. */
    public static Builder o8〇0〇() {
        return new Builder();
    }

    /** Checks the request's text. */
    public ou3007_2 O88(Oo80O_2 request) {
        String text = textOf(request);
        String lower = text.toLowerCase(Locale.ROOT);
        List<ou3007_2.Segment> found = new ArrayList<>();
        for (String word : BLOCKED_WORDS) {
            if (lower.contains(word.toLowerCase(Locale.ROOT))) {
                found.add(new ou3007_2.Segment(word));
            }
        }
        if (found.isEmpty()) {
            return new ou3007_2(new ou3007_2.Result(PASS, Collections.emptyList()));
        }
        return new ou3007_2(new ou3007_2.Result(BLOCK, Collections.singletonList(new ou3007_2.Detail(found))));
    }

    private static String textOf(Oo80O_2 request) {
        if (request == null) {
            return "";
        }
        OO888ou3007_2 body = request.getBody();
        O8_2 data = body == null ? null : body.getData();
        String text = data == null ? null : data.getText();
        return text == null ? "" : text;
    }
}
