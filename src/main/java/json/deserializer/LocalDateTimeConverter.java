/*
 * Converts a temporal value through LocalDateTime.from, which throws DateTimeException when date
 * or time fields are absent.
 */
package json.deserializer;

import java.time.LocalDateTime;
import java.time.temporal.TemporalAccessor;

public final class LocalDateTimeConverter {
    public static LocalDateTime toLocalDateTime(TemporalAccessor value) {
        return LocalDateTime.from(value);
    }
}
