/*
 * Turns a JSON string holding a file path into an Oo0u30078_2 built from an opened FileInputStream
 * and the file's base name. Any other token raises JsonParseException. A path that does not exist
 * first calls markFileMissing and then throws NoSuchFileException.
 */
package json.deserializer;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.taldenex.sdk.core.http.Oo0u30078_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileDeserializer extends JsonDeserializer<Oo0u30078_2> {

    @Override
    public Oo0u30078_2 deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        if (p.currentToken() != JsonToken.VALUE_STRING) {
            throw new JsonParseException(p, String.format("Current token (%s) not of string type",
                    p.currentToken()));
        }

        // A relative path resolves against the process working directory.
        File file = new File(p.getText());
        if (!file.exists()) {
            ExceptionHelpers.markFileMissing();
            throw FileExceptions.noSuchFile(file.getPath() + " not exists.");
        }

        // exists() is also true for a directory, and the FileInputStream constructor then throws
        // FileNotFoundException. The stream is not closed here; it is handed to the returned
        // object.
        return new Oo0u30078_2(new FileInputStream(file), file.getName());
    }
}
