/*
 * Returns the text of a JSON string token. Numbers, booleans and every other token are rejected
 * with JsonParseException instead of being converted to text.
 */
package json.deserializer;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class StringDeserializer extends JsonDeserializer<String> {
    @Override
    public String deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        // The token check must come first, because getText would also return text for field names
        // and numeric tokens.
        if (p.currentToken() != JsonToken.VALUE_STRING) {
            throw new JsonParseException(p, String.format("Current token (%s) not of string type",
                    p.currentToken()));
        }

        return p.getText();
    }

}
