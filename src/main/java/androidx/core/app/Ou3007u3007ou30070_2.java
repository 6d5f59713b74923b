/*
 * Creates a platform NotificationChannelGroup from a caller-supplied id and display name, passing
 * both straight to its constructor.
 */
package androidx.core.app;

import android.app.NotificationChannelGroup;

public final class Ou3007u3007ou30070_2 {

    public static NotificationChannelGroup Oo0(String id, CharSequence name) {
        return new NotificationChannelGroup(id, name);
    }
}
