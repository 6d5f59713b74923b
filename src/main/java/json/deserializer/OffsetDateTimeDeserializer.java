/*
 * Reads a JSON value as text and parses it into an OffsetDateTime with a lenient, case-insensitive
 * ISO-style formatter. When O88_2.〇0〇oO08 returns true for the text, null comes back before any
 * parsing. Text that carries an offset keeps that offset, and text without one is given UTC.
 */
package json.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.taldenex.sdk.core.utils.O88_2;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.TemporalAccessor;

public class OffsetDateTimeDeserializer extends JsonDeserializer<OffsetDateTime> {
    // Date and time separated by 'T' or a space; the offset is optional
    private static final DateTimeFormatter formatter = new DateTimeFormatterBuilder()
            .parseCaseInsensitive().append(DateTimeFormatter.ISO_LOCAL_DATE)
            .optionalStart().appendLiteral('T').optionalEnd()
            .optionalStart().appendLiteral(' ').optionalEnd()
            .append(DateTimeFormatter.ISO_LOCAL_TIME).optionalStart().appendOffsetId().optionalEnd()
            .toFormatter();

    @Override
    public OffsetDateTime deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        if (O88_2.〇0〇oO08(p.getValueAsString())) {
            return null;
        }

        // parseBest tries ZonedDateTime::from first, and that succeeds only when an offset was
        // parsed; otherwise LocalDateTimeConverter supplies a LocalDateTime. Text matching neither
        // throws DateTimeParseException. That exception is unchecked, not an IOException, and it
        // leaves this method as is.
        TemporalAccessor value = formatter.parseBest(p.getValueAsString(),
                ZonedDateTime::from,
                LocalDateTimeConverter::toLocalDateTime);

        if (value instanceof ZonedDateTime) {
            // An offset of +02:00 in the text stays +02:00 in the result rather than being shifted
            // to UTC.
            return ((ZonedDateTime) value).toOffsetDateTime();
        } else if (value instanceof LocalDateTime) {
            // Values without an offset are taken as UTC
            return ((LocalDateTime) value).atOffset(ZoneOffset.UTC);
        }

        return null;
    }
}
