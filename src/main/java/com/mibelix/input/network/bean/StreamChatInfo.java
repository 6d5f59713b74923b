/*
 * Gson-mapped response for a streamed chat reply. The reply body arrives as a nested Data object
 * under either the "answer" or "data" key, and getChatInfo pulls its text out. The selected flag
 * sits beside the response fields and is changed only through isSelected and setSelected.
 */
package com.mibelix.input.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StreamChatInfo {

    private boolean selected = false;

    public int code;

    public List<String> results;

    public String question;

    public String message;

    public String id;

    public StreamChatInfo chatInfo;

    /**
     * When reading, Gson accepts either key; when writing, it uses "answer". If a payload carries
     * both keys, the one read last wins.
     */
    @SerializedName(value = "answer", alternate = {"data"})
    public Data answer = null;


    /**
     * Returns an empty string when no answer object arrived, but passes a null result from a
     * present answer through unchanged.
     */
    public String getChatInfo() {
        if (answer != null) {
            return answer.getResult();
        }
        return "";
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Fields of one reply chunk; isEnd and needClearHistory stay false when the JSON omits them.
     */
    public static class Data {

        private String result;

        private String banRound;

        private String sentenceId;

        private boolean isEnd;

        private boolean needClearHistory;

        public String getBanRound() {
            return banRound;
        }

        public String getResult() {
            return result;
        }

        public String getSentenceId() {
            return sentenceId;
        }

        public boolean isIsEnd() {
            return isEnd;
        }

        public boolean isNeedClearHistory() {
            return needClearHistory;
        }

        public void setBanRound(String banRound) {
            this.banRound = banRound;
        }

        public void setIsEnd(boolean end) {
            isEnd = end;
        }

        public void setNeedClearHistory(boolean needClearHistory) {
            this.needClearHistory = needClearHistory;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setSentenceId(String sentenceId) {
            this.sentenceId = sentenceId;
        }
    }
}
