package androidx.core.app;

import android.content.Intent;

import androidx.annotation.oo8O_2;
import androidx.core.util.Oo0u30078_2;

public interface Ou300780ou3007 {
    /**
     * Both methods take a listener annotated non-null that consumes Intent values.
     */
    void addOnNewIntentListener(@oo8O_2 Oo0u30078_2<Intent> listener);

    void removeOnNewIntentListener(@oo8O_2 Oo0u30078_2<Intent> listener);

}
