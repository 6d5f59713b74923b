/*
 * Converts a key-value map to and from the snapshot JSON layout: an object holding a metaData
 * object with fileName, and a data array whose entries carry type, key and value fields. The
 * writer emits those three fields in that order, and the reader relies on it, since each value is
 * stored under the key and type read just before it. With an Encoder, every key, value and set
 * item is encoded to a string, so numbers and booleans are stored as encoded text and parsed back
 * after decoding. Without one they use native JSON types. Byte arrays are Base64 in both cases.
 */
package com.mi.milink.kv;

import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.JsonWriter;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * JSON 编解码工具
 */
public final class KvJsonCodec {

    /**
     * 解析快照文件（JSON）
     *
     * @param closeableWriter 读（reader）
     * @param encoder         加解密
     * @return 元数据中的文件名，以及数据 map
     */
    @NonNull
    public static <T extends Reader> Pair<String, HashMap<String, Object>> readJsonMap(@NonNull T closeableWriter, @Nullable MiLinkKVStore.Encoder encoder) throws IOException {
        JsonReader jsonStreamReader = new JsonReader(closeableWriter);
        String kvFile = null;
        HashMap<String, Object> realMap = new HashMap<>();
        // If the reader reports the end of the document before any token, the result is a null
        // file name and an empty map instead of an exception from beginObject.
        if (jsonStreamReader.peek() == JsonToken.END_DOCUMENT) {
            return new Pair<>(null, realMap);
        }
        jsonStreamReader.beginObject();
        JsonToken token;
        // name holds the last top-level field name so the following value can be matched to
        // metaData or data; inside data entries the same variable is reused for each entry's field
        // names.
        String type = null;
        String key = null;
        String name = null;
        while (jsonStreamReader.hasNext()) {
            token = jsonStreamReader.peek();
            if (token == JsonToken.NAME) {
                name = jsonStreamReader.nextName();
            } else if (token == JsonToken.BEGIN_OBJECT) {
                // Only the first field of metaData is read, and only fileName is kept. A JSON null
                // leaves kvFile null, which is what writeJsonMap produces for a null kvFile.
                if (TextUtils.equals(name, "metaData")) {
                    jsonStreamReader.beginObject();
                    String metaName = jsonStreamReader.nextName();
                    if (TextUtils.equals(metaName, "fileName")) {
                        if (jsonStreamReader.peek() == JsonToken.NULL) {
                            jsonStreamReader.nextNull();
                        } else {
                            kvFile = jsonStreamReader.nextString();
                        }
                    }
                    jsonStreamReader.endObject();
                } else {
                    // Objects under any other name are skipped whole, so unknown top-level fields
                    // do not stop parsing.
                    jsonStreamReader.skipValue();
                }
            } else if (token == JsonToken.BEGIN_ARRAY) {
                // Each array element is one entry object. type and key are reset for each entry,
                // so a field missing in one entry does not take the previous entry's value.
                if (TextUtils.equals(name, "data")) {
                    jsonStreamReader.beginArray();
                    while (jsonStreamReader.hasNext()) {
                        jsonStreamReader.beginObject();
                        type = null;
                        key = null;
                        while (jsonStreamReader.hasNext()) {
                            name = jsonStreamReader.nextName();
                            if (TextUtils.equals(name, "type")) {
                                type = jsonStreamReader.nextString();
                            } else if (TextUtils.equals(name, "key")) {
                                // A JSON null key is kept as a null map key, which HashMap allows;
                                // writeJsonMap produces this for a null key when there is no
                                // encoder.
                                token = jsonStreamReader.peek();
                                if (token == JsonToken.NULL) {
                                    jsonStreamReader.nextNull();
                                    key = null;
                                } else {
                                    if (encoder == null) {
                                        key = jsonStreamReader.nextString();
                                    } else {
                                        // A null result from decode is turned into the empty
                                        // string, so the key is never null on this path.
                                        String temp = encoder.decode(jsonStreamReader.nextString());
                                        if (temp == null) {
                                            temp = "";
                                        }
                                        key = temp;
                                    }
                                }
                            } else if (TextUtils.equals(name, "value")) {
                                // Value parsing is chosen by the type read earlier in the same
                                // entry, and the result is put under the key read earlier, so both
                                // fields must come before value.
                                if (TextUtils.equals(type, "int")) {
                                    if (encoder == null) {
                                        // Without an encoder the value is a native JSON number;
                                        // JsonReader.nextInt throws NumberFormatException if it
                                        // does not fit in an int.
                                        realMap.put(key, jsonStreamReader.nextInt());
                                    } else {
                                        try {
                                            // With an encoder the number was written as an encoded
                                            // string, so it is decoded and then parsed. A decoded
                                            // text that does not parse, including the empty string
                                            // that replaces null, throws NumberFormatException,
                                            // and the entry is left out of the map. For example, a
                                            // decoded 42 stores Integer 42, while a null decode
                                            // stores nothing.
                                            String temp = encoder.decode(jsonStreamReader.nextString());
                                            if (temp == null) {
                                                temp = "";
                                            }
                                            realMap.put(key, Integer.parseInt(temp));
                                        } catch (NumberFormatException ignored) {
                                        }
                                    }
                                } else if (TextUtils.equals(type, "long")) {
                                    if (encoder == null) {
                                        realMap.put(key, jsonStreamReader.nextLong());
                                    } else {
                                        try {
                                            String temp = encoder.decode(jsonStreamReader.nextString());
                                            if (temp == null) {
                                                temp = "";
                                            }
                                            realMap.put(key, Long.parseLong(temp));
                                        } catch (NumberFormatException ignored) {
                                        }
                                    }
                                } else if (TextUtils.equals(type, "float")) {
                                    if (encoder == null) {
                                        // Native JSON numbers are read as double and narrowed to
                                        // float, mirroring the widening in writeJsonMap. For
                                        // example, 0.1f is written as its exact double value and
                                        // narrows back to 0.1f.
                                        realMap.put(key, (float) jsonStreamReader.nextDouble());
                                    } else {
                                        try {
                                            String temp = encoder.decode(jsonStreamReader.nextString());
                                            if (temp == null) {
                                                temp = "";
                                            }
                                            // The encoded form comes from String.valueOf(float),
                                            // which Float.parseFloat reads back to the same value.
                                            realMap.put(key, Float.parseFloat(temp));
                                        } catch (NumberFormatException ignored) {
                                        }
                                    }
                                } else if (TextUtils.equals(type, "boolean")) {
                                    if (encoder == null) {
                                        realMap.put(key, jsonStreamReader.nextBoolean());
                                    } else {
                                        try {
                                            String temp = encoder.decode(jsonStreamReader.nextString());
                                            if (temp == null) {
                                                temp = "";
                                            }
                                            // Boolean.parseBoolean does not throw. Anything other
                                            // than true (ignoring case), including the empty
                                            // string from a null decode, stores false.
                                            realMap.put(key, Boolean.parseBoolean(temp));
                                        } catch (NumberFormatException ignored) {
                                        }
                                    }
                                } else if (TextUtils.equals(type, "string")) {
                                    if (encoder == null) {
                                        realMap.put(key, jsonStreamReader.nextString());
                                    } else {
                                        // String values have no parse step, so a null decode
                                        // stores the empty string.
                                        String temp = encoder.decode(jsonStreamReader.nextString());
                                        if (temp == null) {
                                            temp = "";
                                        }
                                        realMap.put(key, temp);
                                    }
                                } else if (TextUtils.equals(type, "set")) {
                                    // A fresh HashSet is built for each entry and items are
                                    // decoded one by one. Duplicates collapse, and an empty array
                                    // stores an empty set.
                                    HashSet<String> hashSet = new HashSet<>();
                                    jsonStreamReader.beginArray();
                                    while (jsonStreamReader.hasNext()) {
                                        if (encoder == null) {
                                            hashSet.add(jsonStreamReader.nextString());
                                        } else {
                                            String temp = encoder.decode(jsonStreamReader.nextString());
                                            if (temp == null) {
                                                temp = "";
                                            }
                                            hashSet.add(temp);
                                        }
                                    }
                                    jsonStreamReader.endArray();
                                    realMap.put(key, hashSet);
                                } else if (TextUtils.equals(type, "bytes")) {
                                    // Any failure here, such as text that is not valid Base64, is
                                    // swallowed, and the entry is left out of the map.
                                    try {
                                        if (encoder == null) {
                                            byte[] data = Base64.decode(jsonStreamReader.nextString(), Base64.NO_WRAP);
                                            realMap.put(key, data);
                                        } else {
                                            String temp = encoder.decode(jsonStreamReader.nextString());
                                            if (temp == null) {
                                                temp = "";
                                            }
                                            byte[] data = Base64.decode(temp, Base64.NO_WRAP);
                                            realMap.put(key, data);
                                        }
                                    } catch (Throwable ignored) {
                                    }
                                }
                            }
                        }
                        // An entry that writeJsonMap wrote with no fields, because encoding failed
                        // or the type was unsupported, ends here with nothing put into the map.
                        jsonStreamReader.endObject();
                    }
                    jsonStreamReader.endArray();
                } else {
                    jsonStreamReader.skipValue();
                }
            } else {
                jsonStreamReader.skipValue();
            }
        }
        // Leaving the top-level object checks that the document closed properly; after that the
        // file name and map are returned together.
        jsonStreamReader.endObject();
        return new Pair<>(kvFile, realMap);
    }

    /**
     * 将 map 以 JSON 形式写出
     *
     * @param closeableWriter 写（writer）
     * @param kvFile          写入元数据的文件名
     * @param map             需要写入的数据
     * @param encoder         加解密
     */
    public static <T extends Writer> void writeJsonMap(@NonNull T closeableWriter, String kvFile,
                                                       @NonNull HashMap<String, Object> map, @Nullable MiLinkKVStore.Encoder encoder) throws IOException {
        // The output is one object holding metaData with fileName, then a data array of type, key
        // and value objects. The JsonWriter is neither closed nor flushed here, so the caller must
        // flush the Writer.
        JsonWriter jsonWriter = new JsonWriter(closeableWriter);
        jsonWriter.beginObject();
        jsonWriter.name("metaData");
        jsonWriter.beginObject();
        // A null kvFile is written as JSON null, which readJsonMap reads back as a null file name.
        jsonWriter.name("fileName").value(kvFile);
        jsonWriter.endObject();
        jsonWriter.name("data");
        jsonWriter.beginArray();
        Set<String> keySet = map.keySet();
        // Entries come out in HashMap iteration order, which is not defined; readJsonMap does not
        // depend on it.
        for (String key : keySet) {
            jsonWriter.beginObject();
            // Each entry gets its own object even when nothing is written into it. A value of
            // another type, such as a Double or null, or a failed encoding leaves an empty object
            // that the reader passes over.
            Object valueObject = map.get(key);
            if (valueObject instanceof Integer) {
                int value = (int) valueObject;
                if (encoder == null) {
                    jsonWriter.name("type").value("int");
                    jsonWriter.name("key").value(key);
                    jsonWriter.name("value").value(value);
                } else {
                    // With an encoder the key is encoded first and the value second. If either
                    // returns null, no field is written, so the whole entry is dropped instead of
                    // being stored half-encoded.
                    String encodeKey = encoder.encode(key);
                    if (encodeKey != null) {
                        // The number is turned into decimal text with String.valueOf before
                        // encoding, which is the form Integer.parseInt expects when reading; for
                        // example, 42 becomes the text 42.
                        String encodeValue = encoder.encode(String.valueOf(value));
                        if (encodeValue != null) {
                            jsonWriter.name("type").value("int");
                            jsonWriter.name("key").value(encodeKey);
                            jsonWriter.name("value").value(encodeValue);
                        }
                    }
                }
            } else if (valueObject instanceof Long) {
                long value = (long) valueObject;
                if (encoder == null) {
                    jsonWriter.name("type").value("long");
                    jsonWriter.name("key").value(key);
                    jsonWriter.name("value").value(value);
                } else {
                    String encodeKey = encoder.encode(key);
                    if (encodeKey != null) {
                        String encodeValue = encoder.encode(String.valueOf(value));
                        if (encodeValue != null) {
                            jsonWriter.name("type").value("long");
                            jsonWriter.name("key").value(encodeKey);
                            jsonWriter.name("value").value(encodeValue);
                        }
                    }
                }
            } else if (valueObject instanceof Float) {
                float value = (float) valueObject;
                if (encoder == null) {
                    jsonWriter.name("type").value("float");
                    jsonWriter.name("key").value(key);
                    // JsonWriter.value takes a double, so the float is widened here, and
                    // readJsonMap narrows it back.
                    jsonWriter.name("value").value(value);
                } else {
                    String encodeKey = encoder.encode(key);
                    if (encodeKey != null) {
                        String encodeValue = encoder.encode(String.valueOf(value));
                        if (encodeValue != null) {
                            jsonWriter.name("type").value("float");
                            jsonWriter.name("key").value(encodeKey);
                            jsonWriter.name("value").value(encodeValue);
                        }
                    }
                }
            } else if (valueObject instanceof Boolean) {
                boolean value = (boolean) valueObject;
                if (encoder == null) {
                    jsonWriter.name("type").value("boolean");
                    jsonWriter.name("key").value(key);
                    // Without an encoder, booleans are native JSON true or false, read back with
                    // nextBoolean.
                    jsonWriter.name("value").value(value);
                } else {
                    String encodeKey = encoder.encode(key);
                    if (encodeKey != null) {
                        // With an encoder, the boolean becomes the text true or false before
                        // encoding, which Boolean.parseBoolean reads back.
                        String encodeValue = encoder.encode(String.valueOf(value));
                        if (encodeValue != null) {
                            jsonWriter.name("type").value("boolean");
                            jsonWriter.name("key").value(encodeKey);
                            jsonWriter.name("value").value(encodeValue);
                        }
                    }
                }
            } else if (valueObject instanceof String) {
                String value = (String) valueObject;
                if (encoder == null) {
                    jsonWriter.name("type").value("string");
                    jsonWriter.name("key").value(key);
                    jsonWriter.name("value").value(value);
                } else {
                    String encodeKey = encoder.encode(key);
                    if (encodeKey != null) {
                        String encodeValue = encoder.encode(value);
                        if (encodeValue != null) {
                            jsonWriter.name("type").value("string");
                            jsonWriter.name("key").value(encodeKey);
                            jsonWriter.name("value").value(encodeValue);
                        }
                    }
                }
            } else if (valueObject instanceof Set) {
                //noinspection unchecked
                Set<String> value = (Set<String>) valueObject;
                // Items are written in the set's iteration order; readJsonMap rebuilds a HashSet,
                // so that order is not kept.
                if (encoder == null) {
                    jsonWriter.name("type").value("set");
                    jsonWriter.name("key").value(key);
                    jsonWriter.name("value");
                    jsonWriter.beginArray();
                    for (String s : value) {
                        jsonWriter.value(s);
                    }
                    jsonWriter.endArray();
                } else {
                    // Unlike scalar values, the set entry is written as soon as the key encodes.
                    // Each item whose encoding returns null is left out on its own, so the stored
                    // set can be smaller than the original.
                    String encodeKey = encoder.encode(key);
                    if (encodeKey != null) {
                        jsonWriter.name("type").value("set");
                        jsonWriter.name("key").value(encodeKey);
                        jsonWriter.name("value");
                        jsonWriter.beginArray();
                        for (String s : value) {
                            String encodeItem = encoder.encode(s);
                            if (encodeItem != null) {
                                jsonWriter.value(encodeItem);
                            }
                        }
                        jsonWriter.endArray();
                    }
                }
            } else if (valueObject instanceof byte[]) {
                byte[] value = (byte[]) valueObject;
                if (encoder == null) {
                    jsonWriter.name("type").value("bytes");
                    jsonWriter.name("key").value(key);
                    // Bytes are stored as Base64 without line breaks (NO_WRAP), the same flag
                    // readJsonMap decodes with.
                    jsonWriter.name("value").value(Base64.encodeToString(value, Base64.NO_WRAP));
                } else {
                    String encodeKey = encoder.encode(key);
                    if (encodeKey != null) {
                        // With an encoder the Base64 text itself is encoded, so reading must
                        // decode first and then Base64-decode.
                        String encodeValue = encoder.encode(Base64.encodeToString(value, Base64.NO_WRAP));
                        if (encodeValue != null) {
                            jsonWriter.name("type").value("bytes");
                            jsonWriter.name("key").value(encodeKey);
                            jsonWriter.name("value").value(encodeValue);
                        }
                    }
                }
            }
            jsonWriter.endObject();
        }
        jsonWriter.endArray();
        jsonWriter.endObject();
    }

}
