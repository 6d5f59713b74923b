package json.deserializer;

/**
 * markFileMissing has no side effects; calling it changes nothing.
 */
public final class ExceptionHelpers {

    // Intentionally a no-op
    public static void markFileMissing() {
    }
}
