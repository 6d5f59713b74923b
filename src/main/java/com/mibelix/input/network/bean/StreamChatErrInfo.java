/*
 * Gson shape of such a chunk: code and message sit at the top level, and the nested Data holds the
 * results list. Any of these is null or zero when absent, so getData and getResults both need
 * checking before the first entry is taken.
 */
package com.mibelix.input.network.bean;

import java.util.List;

/**
 * A stream chunk that did not parse as an answer: code 200 with the replacement text under
 * data.results (first entry shown) and message as the fallback.
 */
public class StreamChatErrInfo {

    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private List<String> results;

        public List<String> getResults() {
            return results;
        }
    }
}
