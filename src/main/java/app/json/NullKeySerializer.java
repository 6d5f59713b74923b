/*
 * Jackson serializer that writes a null map key as an empty JSON field name, so maps holding a
 * null key can still be written.
 */
package app.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

@Deprecated
public class NullKeySerializer extends JsonSerializer<Object> {

    public static final String EMPTY_KEY = "";

    @Override
    public void serialize(Object value, JsonGenerator gen, SerializerProvider provider) throws IOException {
        // Any non-null value is rejected with a mapping error.
        if (value != null) {
            throw JsonMappingException.from(gen, "Jsr310NullKeySerializer is only for serializing null values.");
        }
        gen.writeFieldName(EMPTY_KEY);
    }
}
