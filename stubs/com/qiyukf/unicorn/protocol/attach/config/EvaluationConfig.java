/* Stand-in for the qiyu (com.qiyukf) customer-service SDK (not served here): no service session, queries answer empty. */
package com.qiyukf.unicorn.protocol.attach.config;

import java.util.Collections;
import java.util.List;

/** How evaluation works for a session; all values empty/zero. */
public class EvaluationConfig {
    public boolean isReEvaluateEnabled() {
        return false;
    }

    public int getEvaluationMode() {
        return 0;
    }

    public List<String> getEvaluationEntryList() {
        return Collections.emptyList();
    }

    public String getTitle() {
        return "";
    }

    public int getType() {
        return 0;
    }

    public boolean isResolvedEnabled() {
        return false;
    }

    public boolean isResolvedRequired() {
        return false;
    }
}
