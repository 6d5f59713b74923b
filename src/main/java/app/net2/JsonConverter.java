/*
 * Response converter marked for JSON, exposing the UTF-8 JSON media type as a constant.
 */
package app.net2;

import okhttp3.MediaType;

public interface JsonConverter extends ResponseConverter {
    MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
}
