/*
 * Jackson key serializer that turns a ZonedDateTime into a JSON field name, choosing the text form
 * from the provider's serialization features; a single shared instance is exposed because the
 * class holds no state.
 */
package app.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.datatype.jsr310.DecimalUtils;

import java.io.IOException;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public class ZonedDateTimeSerializer extends JsonSerializer<ZonedDateTime> {

    public static final ZonedDateTimeSerializer INSTANCE = new ZonedDateTimeSerializer();

    private ZonedDateTimeSerializer() {}

    private static boolean isWriteNanos(SerializerProvider provider) {
        return provider.isEnabled(SerializationFeature.WRITE_DATE_TIMESTAMPS_AS_NANOSECONDS);
    }

    private static boolean isWriteKeysAsTimestamps(SerializerProvider provider) {
        return provider.isEnabled(SerializationFeature.WRITE_DATE_KEYS_AS_TIMESTAMPS);
    }

    @Override
    public void serialize(ZonedDateTime value, JsonGenerator gen, SerializerProvider provider) throws IOException, JsonProcessingException {
        // Checked first, so a zone-id string wins even when keys-as-timestamps is also enabled;
        // the text keeps the region id in brackets.
        if (provider.isEnabled(SerializationFeature.WRITE_DATES_WITH_ZONE_ID)) {
            gen.writeFieldName(DateTimeFormatter.ISO_ZONED_DATE_TIME.format(value));
        } else if (isWriteKeysAsTimestamps(provider)) {
            if (isWriteNanos(provider)) {
                gen.writeFieldName(DecimalUtils.toBigDecimal(value.toEpochSecond(), value.getNano()).toString());
            } else {
                // Milliseconds since the epoch as a decimal string, e.g. an instant 1.5 s after
                // the epoch gives "1500".
                gen.writeFieldName(String.valueOf(value.toInstant().toEpochMilli()));
            }
        } else {
            // Fallback: ISO text with the offset only, dropping the region id.
            gen.writeFieldName(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value));
        }
    }
}
