/* Stand-in for the qiyu (com.qiyukf) customer-service SDK (not served here): no service session, queries answer empty. */
package com.qiyukf.unicorn.protocol.attach.notify;

/** An earlier evaluation's result; all values empty/zero. */
public class EvaluationResultAttachment {
    public String getRemark() {
        return "";
    }

    public int getSource() {
        return 0;
    }

    public long getSessionId() {
        return 0L;
    }
}
