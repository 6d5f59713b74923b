/* Stand-in for the qiyu (com.qiyukf) customer-service SDK (not served here): no service session, queries answer empty. */
package com.qiyukf.unicorn.ui.evaluate;

import android.app.Dialog;
import android.content.Context;

import java.util.List;

/** A plain dialog with no content of its own; submitting is up to its listener. */
public class EvaluationDialog extends Dialog {
    public interface OnSubmitListener {
        void onSubmit(int evaluation, List<String> tags, String remark, String type, int resolved, long value);
    }

    private OnSubmitListener onSubmitListener;
    private boolean submitEnabled = true;
    private boolean progressVisible;

    public EvaluationDialog(Context context, String sessionId, int scenes) {
        super(context);
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.onSubmitListener = listener;
    }

    public void setSubmitEnabled(boolean enabled) {
        this.submitEnabled = enabled;
    }

    public void setProgressVisible(boolean visible) {
        this.progressVisible = visible;
    }
}
