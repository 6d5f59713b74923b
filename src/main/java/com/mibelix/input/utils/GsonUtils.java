/*
 * Converts between JSON text and Java objects through one shared Gson instance, and reads or
 * writes JSON text as UTF-8 files. The static initializer builds that instance when the class
 * loads, so every conversion uses the same date format. Each conversion checks that the instance
 * is non-null and logs JSON syntax errors instead of throwing. After such an error it returns
 * null, except jsonToList, which returns a list. The two file methods bracket the conversions:
 * text read from a file can feed jsonToBean and the other parsers, and beanToJson output can be
 * saved back.
 */
package com.mibelix.input.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GsonUtils {

    private static final String TAG = GsonUtils.class.getSimpleName();

    /**
     * 默认的日期格式.
     */
    private static final String DATE_FORMAT_DEFAULT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Gson.
     */
    private static Gson gson = null;

    private GsonUtils() {

    }

    static {
        // Runs once at class load; gson starts null, so the check passes here, and the result is
        // the instance every conversion method reads.
        if (gson == null) {
            gson = buildGson();
        }
    }

    /**
     * 在需要使用json转换处，可一次性构建Gson单例
     *
     * @return : GsonBuilder --new Gson()
     */
    public static Gson buildGson() {
        // Each call builds a new instance whose dates are written and parsed with
        // DATE_FORMAT_DEFAULT: a four-digit year, month and day, then 24-hour time down to
        // seconds.
        return new Gson().newBuilder().setDateFormat(DATE_FORMAT_DEFAULT).create();
    }

    /**
     * 将传入的JSON字符串转换成相应的类型类--Bean
     *
     * @param gsonString : 传入的json字符串
     * @param cls : 对应的T类型
     * @return T 实例对象
     */
    public static <T> T jsonToBean(String gsonString, Class<T> cls) {
        T t = null;
        try {
            if (gson != null) {
                // On a syntax error t stays null, so a malformed string and a JSON null both give
                // the caller null.
                t = gson.fromJson(gsonString, cls);
            }
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "Json cast Bean Json format exception:" + e);
        }
        return t;
    }

    /**
     * 将传入的的JSON字符串转换成List〈相应的类型类--Bean〉
     *
     * @param gsonString : 对应的类json字符串
     * @param cls : cls
     * @return List〈T〉
     */
    public static <T> List<T> jsonToList(String gsonString, Class<T> cls) {
        // The list exists before parsing, so callers get an empty list rather than null when gson
        // is null or the text fails to parse; elements converted before a failing element stay in
        // it.
        List<T> list = new ArrayList<T>();
        try {
            if (gson != null) {
                // Parses the whole text into a tree and then converts each element with the
                // concrete cls; if the top level is not an array, getAsJsonArray throws
                // IllegalStateException, which is not caught here and reaches the caller.
                JsonArray array = JsonParser.parseString(gsonString).getAsJsonArray();
                for (JsonElement elem : array) {
                    list.add(gson.fromJson(elem, cls));
                }
            }
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "Json cast List Json format exception:" + e);
        }
        return list;
    }

    /**
     * 将传入的JSON字符串转换成Map〈String, T〉
     *
     * @param gsonString : 对应的类json字符串
     * @return Map〈String, T〉
     */
    public static <T> Map<String, T> JsonToMaps(String gsonString) {
        Map<String, T> map = null;
        try {
            if (gson != null) {
                // The anonymous TypeToken subclass keeps the Map<String, T> type at runtime so
                // Gson builds a map keyed by the JSON object's member names.
                map = gson.fromJson(gsonString, new TypeToken<Map<String, T>>() {
                }.getType());
            }
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "Json cast Map Json format exception:" + e);
        }
        return map;
    }

    /**
     * 将传入的JSON字符串转换成List〈Map〈String, T〉〉
     *
     * @param gsonString : 对应的类json字符串
     * @return List〈Map〈String, T〉〉
     */
    public static <T> List<Map<String, T>> jsonToListMaps(String gsonString) {
        List<Map<String, T>> list = null;
        try {
            if (gson != null) {
                // Expects a top-level JSON array of objects; each object becomes one map in the
                // returned list.
                list = gson.fromJson(gsonString, new TypeToken<List<Map<String, T>>>() {
                }.getType());
            }
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "Json cast List Json format exception:" + e);
        }
        return list;
    }

    /**
     * 将实例对象转换成json字符串.
     *
     * @param obj :java对象
     * @return json字符串
     */
    public static String beanToJson(Object obj) {
        String gsonString = null;
        try {
            if (gson != null) {
                // The result is null only when gson was never built.
                gsonString = gson.toJson(obj);
            }
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "Bean cast Json format exception:" + e);
        }
        return gsonString;
    }

    /**
     * read json string from settings file.
     *
     * @param filePath : 文件路径名称
     * @return file json string.
     */
    public static String readJsonFromFile(String filePath) {
        StringBuffer sb = new StringBuffer();
        // A null or empty path returns an empty string without touching the file system.
        if (TextUtils.isEmpty(filePath)) {
            return sb.toString();
        }
        String str = null;
        try (BufferedReader reader = new BufferedReader(
            new InputStreamReader(new FileInputStream(filePath), StandardCharsets.UTF_8))) {
            // readLine drops line terminators, so the lines are joined into one string; for JSON
            // this only removes whitespace between tokens.
            while ((str = reader.readLine()) != null) {
                sb.append(str);
            }
        } catch (FileNotFoundException e) {
            // On a missing file or read error, whatever was appended so far is returned, possibly
            // an empty string.
            Log.e(TAG, "readStrFromFile FileNotFoundException");
        } catch (IOException e) {
            Log.e(TAG, "readStrFromFile IOException");
        }

        return sb.toString();
    }

    /**
     * save json string to settings file for config file and cache file.
     *
     * @param settings : 要保存的配置或缓存暂用的json
     * @param filePath : 文件路径
     * @return : 返回配置文件句柄对象
     */
    public static File saveJsonToFile(String settings, String filePath) {
        // Built first so that every return path hands back this File, whether or not anything was
        // written.
        File settingFile = new File(filePath);
        if (TextUtils.isEmpty(settings) || TextUtils.isEmpty(filePath)) {
            Log.e(TAG, "saveStrToFile param invalid");
            return settingFile;
        }

        // Deleting first makes the new content fully replace the old; if deletion fails, the old
        // file is left as it was and nothing is written.
        if (settingFile.exists() && !settingFile.delete()) {
            Log.e(TAG, "file exist but delete fail");
            return settingFile;
        }

        try {
            FileOutputStream outputStream = new FileOutputStream(filePath);
            FileChannel fileChannel = outputStream.getChannel();
            // Encodes as UTF-8 to match readJsonFromFile, passing the whole string as one buffer.
            fileChannel.write(ByteBuffer.wrap(settings.getBytes(StandardCharsets.UTF_8)));
            fileChannel.close();
        } catch (FileNotFoundException e) {
            Log.e(TAG, "saveStrToFile FileNotFoundException");
        } catch (IOException e) {
            Log.e(TAG, "saveStrToFile IOException");
        }
        return settingFile;
    }
}
