/* Stand-in for the Tencent AAI speech recognition SDK (not served here): no network, recognition reports it is unavailable. */
package com.tencent.aai.config;

public final class ClientConfiguration {
    private ClientConfiguration() {
    }

    /**
     * Both timeouts are ignored here, while the Tencent SDK applies them to its connection.
     */
    public static void setAudioRecognizeConnectTimeout(int millis) {
    }

    public static void setAudioRecognizeWriteTimeout(int millis) {
    }
}
