/* Stand-in for the qiyu (com.qiyukf) customer-service SDK (not served here): no service session, queries answer empty. */
package com.qiyukf.unicorn.manager;

public final class SessionManager {
    private SessionManager() {
    }

    /** No service sessions: null. */
    public static Object getSessionInfo(String sessionId) {
        return null;
    }

    /** Every session counts as closed. */
    public static boolean isSessionClosed(String sessionId) {
        return true;
    }
}
