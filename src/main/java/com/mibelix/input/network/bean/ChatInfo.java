/*
 * Mixes two private fields that have accessors with public fields read directly; data nests a
 * further ChatInfo, so a chain of them can be built.
 */
package com.mibelix.input.network.bean;

import java.util.List;

public class ChatInfo {

    private List<String> illegalTexts;
    private String result;

    public String id;
    public String answer;
    public String message;
    public int code;
    public List<String> results;
    /**
     * Same type as the outer object; null unless assigned.
     */
    public ChatInfo data;

    public String question;
    public String outputContent;

    public List<String> getIllegalTexts() {
        return illegalTexts;
    }

    public String getResult() {
        return result;
    }

    public void setIllegalTexts(List<String> illegalTexts) {
        this.illegalTexts = illegalTexts;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
