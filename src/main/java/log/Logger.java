/*
 * Wraps android.util.Log with one switch per level, all copied from DebugFlags.ENABLED, so a
 * single constant turns every level on or off. Each level has three overloads: a plain message, a
 * message with a Throwable, and a format string rendered with Locale.US. printStackTrace and
 * printCause write to standard error instead of Log. Both are guarded by the error switch.
 */
package log;

import android.util.Log;

import java.util.Locale;

public class Logger {
    /**
     * Each flag is a compile-time constant, so with false the compiler can drop the guarded calls.
     * Other classes inline the value, so a change in DebugFlags takes effect only once those
     * classes are recompiled.
     */
    public static final boolean ENABLE_VERBOSE = DebugFlags.ENABLED;
    public static final boolean ENABLE_DEBUG = DebugFlags.ENABLED;
    public static final boolean ENABLE_INFO = DebugFlags.ENABLED;
    public static final boolean ENABLE_WARN = DebugFlags.ENABLED;
    public static final boolean ENABLE_ERROR = DebugFlags.ENABLED;

    public static void verbose(final String tag, final String message) {
        if (ENABLE_VERBOSE) {
            Log.v(tag, message);
        }
    }

    public static void debug(final String tag, final String message) {
        if (ENABLE_DEBUG) {
            Log.d(tag, message);
        }
    }

    public static void info(final String tag, final String message) {
        if (ENABLE_INFO) {
            Log.i(tag, message);
        }
    }

    public static void warn(final String tag, final String message) {
        if (ENABLE_WARN) {
            Log.w(tag, message);
        }
    }

    public static void error(final String tag, final String message) {
        if (ENABLE_ERROR) {
            Log.e(tag, message);
        }
    }

    public static void verbose(final String tag, final String message, final Throwable t) {
        if (ENABLE_VERBOSE) {
            Log.v(tag, message, t);
        }
    }

    public static void debug(final String tag, final String message, final Throwable t) {
        if (ENABLE_DEBUG) {
            Log.d(tag, message, t);
        }
    }

    public static void info(final String tag, final String message, final Throwable t) {
        if (ENABLE_INFO) {
            Log.i(tag, message, t);
        }
    }

    public static void warn(final String tag, final String message, final Throwable t) {
        if (ENABLE_WARN) {
            Log.w(tag, message, t);
        }
    }

    public static void error(final String tag, final String message, final Throwable t) {
        if (ENABLE_ERROR) {
            Log.e(tag, message, t);
        }
    }

    /**
     * Locale.US fixes the number format whatever the device locale, so %.2f with 1.5 gives "1.50"
     * and not "1,50". Formatting runs only when the level is on, but the caller still evaluates
     * and boxes the arguments. A bad format string throws IllegalFormatException.
     */
    public static void verboseFormatted(final String tag, final String format, final Object... args) {
        if (ENABLE_VERBOSE) {
            Log.v(tag, String.format(Locale.US, format, args));
        }
    }

    public static void debugFormatted(final String tag, final String format, final Object... args) {
        if (ENABLE_DEBUG) {
            Log.d(tag, String.format(Locale.US, format, args));
        }
    }

    public static void infoFormatted(final String tag, final String format, final Object... args) {
        if (ENABLE_INFO) {
            Log.i(tag, String.format(Locale.US, format, args));
        }
    }

    public static void warnFormatted(final String tag, final String format, final Object... args) {
        if (ENABLE_WARN) {
            Log.w(tag, String.format(Locale.US, format, args));
        }
    }

    public static void errorFormatted(final String tag, final String format, final Object... args) {
        if (ENABLE_ERROR) {
            Log.e(tag, String.format(Locale.US, format, args));
        }
    }

    /**
     * Writes to System.err instead of through a Log tag.
     */
    public static void printStackTrace(final Throwable t) {
        if (ENABLE_ERROR) {
            t.printStackTrace();
        }
    }

    public static void printCause(final Throwable t) {
        if (ENABLE_ERROR) {
            // Goes down one level only. If B wraps A, A's trace and A's own causes are printed,
            // but B's frames are not; a Throwable with no cause is printed as itself.
            printStackTrace(t.getCause() == null ? t : t.getCause());
        }
    }

}
