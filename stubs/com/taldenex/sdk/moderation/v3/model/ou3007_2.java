/* Stand-in for the taldenex text moderation SDK (not served here): no network; answers from the text itself. */
package com.taldenex.sdk.moderation.v3.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A text moderation response: a suggestion ("pass" or "block") and, when blocked, the words found. */
public class ou3007_2 {
    /** One matched word. */
    public static final class Segment {
        private final String segment;

        public Segment(String segment) {
            this.segment = segment;
        }

        /** The matched word. */
        public String 〇0〇oO08() {
            return segment;
        }
    }

    /** One reason for blocking, with the words that caused it. */
    public static final class Detail {
        private final List<Segment> segments;

        public Detail(List<Segment> segments) {
            this.segments = Collections.unmodifiableList(new ArrayList<>(segments));
        }

        /** The matched words. */
        public List<Segment> Oo() {
            return segments;
        }
    }

    /** The verdict. */
    public static final class Result {
        private final String suggestion;
        private final List<Detail> details;

        public Result(String suggestion, List<Detail> details) {
            this.suggestion = suggestion;
            this.details = Collections.unmodifiableList(new ArrayList<>(details));
        }

        /** "pass" or "block". */
        public String Oo() {
            return suggestion;
        }

        /** Why it was blocked; empty when it passed. */
        public List<Detail> 〇0〇oO08() {
            return details;
        }
    }

    private final Result result;

    public ou3007_2(Result result) {
        this.result = result;
    }

    /** The verdict. */
    public Result Oo() {
        return result;
    }
}
