/*
 * Same response shape as StreamChatInfo, except that the answer is mapped as a plain string rather
 * than a nested object. getChatInfo returns that string directly.
 */
package com.mibelix.input.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StreamChatStrInfo {

    private boolean selected = false;

    public int code;

    public List<String> results;

    public String question;

    public String message;

    public String id;

    public StreamChatStrInfo chatInfo;

    /**
     * Gson fills this from either key; a JSON object under that key cannot be mapped into a String
     * and makes parsing fail.
     */
    @SerializedName(value = "answer", alternate = {"data"})
    public String answer = null;

    /**
     * Never returns null: a missing answer yields an empty string.
     */
    public String getChatInfo() {
        if (answer != null) {
            return answer;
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
     * Per-chunk fields laid out like StreamChatInfo.Data; the two boolean flags default to false.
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
