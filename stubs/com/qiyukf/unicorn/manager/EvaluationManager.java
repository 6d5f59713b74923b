/* Stand-in for the qiyu (com.qiyukf) customer-service SDK (not served here): no service session, queries answer empty. */
package com.qiyukf.unicorn.manager;

import com.qiyukf.unicorn.protocol.attach.config.EvaluationConfig;

public final class EvaluationManager {
    private EvaluationManager() {
    }

    /** No evaluation is configured: null. */
    public static EvaluationConfig getEvaluationConfig(String sessionId) {
        return null;
    }
}
