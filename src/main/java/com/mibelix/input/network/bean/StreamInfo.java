/*
 * One chat message on the client: a role string, text content, an optional picture and a
 * sensitive-word flag. The role constants are the values that isAssistant and other code compare
 * the role against.
 */
package com.mibelix.input.network.bean;

import java.util.Objects;

public class StreamInfo {
    private String content;
    private String role;

    private String picture;
    public static final String load = "load";
    public static final String ASSISTANT = "assistant";
    public static final String USER = "user";
    private boolean isSensitiveWords = false;


    /**
     * Only role is set here; content and picture stay null until their setters run.
     */
    public StreamInfo(String role) {
        this.role = role;
    }

    public String getContent() {
        return content;
    }

    public String getRole() {
        return role;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public boolean isAssistant() {
        // The constant-first comparison gives false instead of throwing when role is null.
        return ASSISTANT.equals(role);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StreamInfo that = (StreamInfo) o;
        // Only content and role count, so picture and the sensitive-word flag affect neither
        // equality nor hashing.
        return Objects.equals(content, that.content) && Objects.equals(role, that.role);
    }

    @Override
    public int hashCode() {
        return Objects.hash(content, role);
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public boolean isSensitiveWords() {
        return isSensitiveWords;
    }

    public void setSensitiveWords(boolean sensitiveWords) {
        isSensitiveWords = sensitiveWords;
    }
}
