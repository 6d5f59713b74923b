/* Stand-in for the taldenex text moderation SDK (not served here): no network; answers from the text itself. */
package com.taldenex.sdk.core.http;

import java.io.InputStream;

/** A file part of a request: its stream and file name. */
public class Oo0u30078_2 {
    private final InputStream inputStream;
    private final String fileName;

    public Oo0u30078_2(InputStream inputStream, String fileName) {
        this.inputStream = inputStream;
        this.fileName = fileName;
    }
}
