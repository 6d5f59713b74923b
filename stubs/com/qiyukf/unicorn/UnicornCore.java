/* Stand-in for the qiyu (com.qiyukf) customer-service SDK (not served here): no service session, queries answer empty. */
package com.qiyukf.unicorn;

import android.app.Activity;

import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.model.QueueInfo;

import java.util.List;

public final class UnicornCore {
    /** What an evaluation service offers; this stand-in has none. */
    public interface EvaluationService {
        void openEvaluation(Activity activity, IMMessage message);

        void submitEvaluation(String sessionId, int evaluation, String remark, List<String> tags,
                              int resolved, RequestCallbackWrapper callback);
    }

    /** The state of one service session. */
    public static final class SessionStatus {
        public long status;
    }

    private static final UnicornCore INSTANCE = new UnicornCore();

    private UnicornCore() {
    }

    public static UnicornCore getInstance() {
        return INSTANCE;
    }

    /** No evaluation service: null. */
    public EvaluationService getEvaluationService() {
        return null;
    }

    /** No service sessions: null. */
    public SessionStatus getSessionStatus(String sessionId) {
        return null;
    }

    /** Never queued: null. */
    public QueueInfo getQueueInfo(String sessionId) {
        return null;
    }
}
