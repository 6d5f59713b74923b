/* Stand-in for the Tencent AAI speech recognition SDK (not served here): no network, recognition reports it is unavailable. */
package com.tencent.aai.audio.data;

/** Where recognition would read PCM audio from; the stand-in never reads it. */
public class PcmAudioDataSource {
    private final boolean saveAudio;

    public PcmAudioDataSource(boolean saveAudio) {
        this.saveAudio = saveAudio;
    }
}
