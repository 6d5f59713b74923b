package app.net2;

import okhttp3.MediaType;

public interface JsonConverter extends ResponseConverter {
    /**
     * Media type for JSON bodies encoded in UTF-8.
     */
    MediaType JSON_MEDIA_TYPE = MediaType.o〇0o("application/json; charset=UTF-8");
}
