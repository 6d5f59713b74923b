package androidx.core.app;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.util.Oo0u30078_2;

public interface Ou300780ou3007 {
    /**
     * Both methods take a listener annotated non-null that consumes Intent values.
     */
    void addOnNewIntentListener(@NonNull Oo0u30078_2<Intent> listener);

    void removeOnNewIntentListener(@NonNull Oo0u30078_2<Intent> listener);

}
