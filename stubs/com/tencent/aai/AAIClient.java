/*
 * Stand-in for the Tencent AAI speech recognition SDK (not served here). No network, no recording:
 * startAudioRecognize answers at once through the result listener's onFailure with a
 * ClientException saying recognition is not available; no text is ever produced.
 */
package com.tencent.aai;

import android.content.Context;

import com.tencent.aai.auth.LocalCredentialProvider;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;

public class AAIClient {
    /** Code carried by the ClientException of a refused recognition. */
    public static final int UNAVAILABLE_CODE = -1;
    public static final String UNAVAILABLE_MESSAGE = "speech recognition is not available in this build";

    public AAIClient(Context context, int appId, int projectId, String secretId, LocalCredentialProvider credentialProvider) {
    }

    /**
     * Nothing is recorded or sent here: onFailure runs at once on the caller's thread, while the
     * Tencent SDK records audio and delivers its results later.
     */
    public void startAudioRecognize(AudioRecognizeRequest request, AudioRecognizeResultListener resultListener,
                                    AudioRecognizeStateListener stateListener, AudioRecognizeConfiguration configuration) {
        if (resultListener != null) {
            resultListener.onFailure(request, new ClientException(UNAVAILABLE_CODE, UNAVAILABLE_MESSAGE), null, null);
        }
    }

    public void stopAudioRecognize() {
    }

    /** Returns whether a task was running: never, here. */
    public boolean cancelAudioRecognize() {
        return false;
    }
}
