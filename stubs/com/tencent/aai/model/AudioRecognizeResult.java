/* Stand-in for the Tencent AAI speech recognition SDK (not served here): no network, recognition reports it is unavailable. */
package com.tencent.aai.model;

/** One piece of recognized text; this stand-in never produces one with text. */
public class AudioRecognizeResult {
    private String voiceId = "";
    private String text = "";
    private long startTime;
    private long endTime;
    private String resultJson = "";

    public String getVoiceId() {
        return voiceId;
    }

    public String getText() {
        return text;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getResultJson() {
        return resultJson;
    }
}
