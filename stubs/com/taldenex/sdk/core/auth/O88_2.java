/* Stand-in for the taldenex text moderation SDK (not served here): no network; answers from the text itself. */
package com.taldenex.sdk.core.auth;

/** Credentials a moderation client is built with. */
public interface O88_2 {
}
