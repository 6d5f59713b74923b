package app.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.u3007o08u30078888_2;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.datatype.jsr310.o8u30070u3007_2;
import com.fasterxml.jackson.datatype.jsr310.ser.oOoo0O8_2;
import com.fasterxml.jackson.datatype.jsr310.ser.ou30070o_2;

import java.io.IOException;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Use INSTANCE. The private constructor means no other instance is created.
 */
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
    public void serialize(ZonedDateTime value, JsonGenerator gen, SerializerProvider provider) throws IOException, u3007o08u30078888_2 {
        // The zone-id feature takes priority: when it is on, the timestamp features below are
        // ignored, and the output keeps the zone region.
        if (provider.isEnabled(SerializationFeature.WRITE_DATES_WITH_ZONE_ID)) {
            gen.〇〇〇08o(DateTimeFormatter.ISO_ZONED_DATE_TIME.format(value));
        } else if (isWriteKeysAsTimestamps(provider)) {
            // Nanosecond precision is considered only on the timestamp path.
            if (isWriteNanos(provider)) {
                gen.〇〇〇08o(o8u30070u3007_2.o8〇0〇(value.toEpochSecond(), oOoo0O8_2.Oo0(value)).toString());
            } else {
                gen.〇〇〇08o(String.valueOf(ou30070o_2.Oo0(value.toInstant())));
            }
        } else {
            // The fallback keeps only the offset, so the zone region name is lost.
            gen.〇〇〇08o(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value));
        }
    }
}
