/*
 * Declares a contract for registering and unregistering callbacks that each receive an Intent
 * delivered as a new intent.
 */
package androidx.core.app;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

public interface Ou300780ou3007 {
    void addOnNewIntentListener(@NonNull Consumer<Intent> listener);

    void removeOnNewIntentListener(@NonNull Consumer<Intent> listener);

}
