/* Stand-in for the qiyu (com.qiyukf) customer-service SDK (not served here): no service session, queries answer empty. */
package com.qiyukf.unicorn.storage;

public final class SessionStore {
    private SessionStore() {
    }

    /** Not evaluated: 0. */
    public static int getEvaluationState(String sessionId) {
        return 0;
    }

    public static String getEvaluationMessageId(String sessionId) {
        return null;
    }

    public static long getSessionId(String sessionId) {
        return 0L;
    }
}
