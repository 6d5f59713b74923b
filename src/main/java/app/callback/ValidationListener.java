/*
 * Reports a failed validation with its level, the illegal words found and the original text.
 */
package app.callback;

import java.util.List;

public interface ValidationListener {

    void onValidationFailed(int level, List<String> illegalWords, String originText);
}
