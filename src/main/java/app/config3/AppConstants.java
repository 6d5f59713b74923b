/*
 * Compile-time constants for a debug flag, build type, application id, empty-string defaults and a
 * negative sentinel id.
 */
package app.config3;

public final class AppConstants {
    public static final boolean DEBUG_ENABLED = false;

    public static final String EMPTY = "";

    public static final int INVALID_ID = -1;

    public static final String EMPTY_TEXT = "";

    public static final String BUILD_TYPE = "release";

    public static final String APPLICATION_ID = "com.xhb.xmarqueeview";
}
