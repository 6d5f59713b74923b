/*
 * Callbacks for question answering, reset, dismissal, saving and illegal-text events, each with an
 * empty default body so implementers override only what they need.
 */
package app.callback;

import java.util.List;
import okhttp3.sse.EventSource;

public interface QuestionListener {
    /**
     * Receives the okhttp3 server-sent-events EventSource along with the question, its id and the
     * result.
     */
    public default void onAnswered(EventSource eventSource, String question, String id, String result) {

    }


    public default void onReset() {
    }

    default void onDismiss() {
    }

    default void onQuestionSaved(String question, String id, String result) {

    }

    default void onIllegalText(String code, List<String> illegalTexts, String message) {
    };

}
