/* Stand-in for the taldenex text moderation SDK (not served here): no network; answers from the text itself. */
package com.taldenex.sdk.core.utils;

/** String helpers. */
public final class O88_2 {
    private O88_2() {
    }

    /** True for null or "". */
    public static boolean 〇0〇oO08(String text) {
        return text == null || text.isEmpty();
    }
}
