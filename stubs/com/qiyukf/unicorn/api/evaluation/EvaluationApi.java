/* Stand-in for the qiyu (com.qiyukf) customer-service SDK (not served here): no service session, queries answer empty. */
package com.qiyukf.unicorn.api.evaluation;

import android.app.Activity;

import com.qiyukf.unicorn.api.evaluation.entry.EvaluationOpenEntry;

public final class EvaluationApi {
    /** The app's own evaluation page, when it has one. */
    public interface OnEvaluationEventListener {
        void onEvaluationMessageClick(EvaluationOpenEntry entry, Activity activity);
    }

    private static final EvaluationApi INSTANCE = new EvaluationApi();

    private EvaluationApi() {
    }

    public static EvaluationApi getInstance() {
        return INSTANCE;
    }

    /** None registered: null. */
    public OnEvaluationEventListener getOnEvaluationEventListener() {
        return null;
    }
}
