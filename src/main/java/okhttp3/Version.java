/*
 * Holds the version string as a constant; the private constructor leaves INSTANCE as the only
 * object of this class.
 */
package okhttp3;

import org.jetbrains.annotations.NotNull;

public final class Version {
    @NotNull
    public static final String VERSION = "4.11.0";
    @NotNull
    public static final Version INSTANCE = new Version();

    private Version() {
    }
}
