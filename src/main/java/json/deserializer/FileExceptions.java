/*
 * Builds, without throwing it, a NoSuchFileException carrying the given text; callers throw the
 * result.
 */
package json.deserializer;

import java.nio.file.NoSuchFileException;

public final class FileExceptions {
    public static NoSuchFileException noSuchFile(String file) {
        return new NoSuchFileException(file);
    }
}
