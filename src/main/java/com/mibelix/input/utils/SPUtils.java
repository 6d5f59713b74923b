/*
 * Every call opens the named preference file from BaseApplication.appContext, so that context must
 * be set before the first use. put saves with apply, which writes in the background. get picks the
 * typed getter from the class of the default, and otherwise rebuilds the value from the JSON and
 * class-name pair that put writes. The named helpers and the search history use the default file.
 * The encrypted pair uses whichever file is named and passes that same name to Base64DES.
 */
package com.mibelix.input.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mibelix.input.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Key-value store on SharedPreferences. Strings, ints, booleans, floats and longs are stored as
 * such; any other object (e.g. a ChargeInfo) is stored as Gson JSON with its class name beside it,
 * so get() can rebuild it even when the default passed is null.
 */
public class SPUtils {

    /**
     * The file used when no file name is given.
     */
    private static final String FILE_NAME = "share_data";

    /**
     * Suffix of the key that holds the class name of an object value.
     */
    private static final String CLASS_SUFFIX = "@class";

    /**
     * Key whose string value is a JSON array of past keywords, newest first.
     */
    private static final String SEARCH_HISTORY = "search_history";
    private static final int SEARCH_HISTORY_MAX = 10;

    private static final Gson gson = new Gson();

    private static SharedPreferences getPreferences(String name) {
        return BaseApplication.appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        put(FILE_NAME, key, value);
    }

    /**
     * Stores the value under key in the preference file name; null removes the key.
     */
    public static void put(String name, String key, Object value) {
        SharedPreferences.Editor editor = getPreferences(name).edit();
        // Clears any class name left by an earlier object value, so a key that now holds a plain
        // type is never rebuilt from JSON later.
        editor.remove(key + CLASS_SUFFIX);
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, gson.toJson(value));
            editor.putString(key + CLASS_SUFFIX, value.getClass().getName());
        }
        // apply returns at once and writes to disk later; a get made straight afterwards still
        // sees the new value from memory.
        editor.apply();
    }

    public static Object get(String key, Object defaultObject) {
        return get(FILE_NAME, key, defaultObject);
    }

    /**
     * Reads key from the preference file name with the type of defaultObject; with any other
     * default (including null) an object stored by put is rebuilt from its JSON.
     */
    public static Object get(String name, String key, Object defaultObject) {
        SharedPreferences preferences = getPreferences(name);
        // The class of the default decides which getter runs. If the stored value has a different
        // type, SharedPreferences throws ClassCastException, and nothing here catches it.
        if (defaultObject instanceof String) {
            return preferences.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return preferences.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return preferences.getLong(key, (Long) defaultObject);
        }
        // Only keys that put wrote with an object value have a class entry, so reading a plain
        // string with a null default returns null.
        String className = preferences.getString(key + CLASS_SUFFIX, null);
        String json = preferences.getString(key, null);
        if (className == null || json == null) {
            return defaultObject;
        }
        try {
            // Class.forName needs the class to still exist under the same name; an unknown class
            // or JSON that does not match ends in the catch and returns the default.
            return gson.fromJson(json, Class.forName(className));
        } catch (Exception e) {
            e.printStackTrace();
            return defaultObject;
        }
    }

    /**
     * Looks only in the default file and only for the value key.
     */
    public static boolean contains(String key) {
        return getPreferences(FILE_NAME).contains(key);
    }

    public static void remove(String key) {
        // Removes both the value and its class-name entry, from the default file only.
        getPreferences(FILE_NAME).edit().remove(key).remove(key + CLASS_SUFFIX).apply();
    }

    /**
     * Stores value DES-encrypted (keyed by the file name) under key in the preference file name.
     */
    public static void putEncryption(String name, String key, String value) {
        // Takes strings only. The file name is also passed to Base64DES as its key, so
        // getDecryption must be given the same name.
        getPreferences(name).edit().putString(key, Base64DES.encrypt(value, name)).apply();
    }

    /**
     * Reads a value stored by putEncryption; the default when it is missing or cannot be decrypted.
     */
    public static String getDecryption(String name, String key, String defaultValue) {
        String stored = getPreferences(name).getString(key, null);
        if (stored == null) {
            return defaultValue;
        }
        String value = Base64DES.decrypt(stored, name);
        // A null from decrypt is treated as a failure and gives the default.
        return value == null ? defaultValue : value;
    }

    /**
     * The gender chosen in the guide or profile ("男" / "女"), "" before any choice.
     */
    public static String getGender() {
        // The cast holds because the String default selects getString.
        return (String) get("SP_KEY_SEX", "");
    }

    public static String getAge() {
        return (String) get("SP_KEY_AGE", "");
    }

    public static String getStage() {
        return (String) get("SP_KEY_STAGE", "");
    }

    /**
     * The persona data version already loaded into the database.
     */
    public static int getPersonalNum() {
        // The Integer default selects getInt, so the cast unboxes an Integer; the value is 0 until
        // setPersonalNum is first called.
        return (int) get("personal_num", 0);
    }

    public static void setPersonalNum(int num) {
        put("personal_num", num);
    }

    /**
     * Puts keyword first in the search history, without repeats, keeping the latest ten.
     */
    public static void addSearchHistory(String keyword) {
        // The "[]" default gives an empty list when no history has been stored yet.
        String json = (String) get(SEARCH_HISTORY, "[]");
        List<String> history = gson.fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        // Gson returns null for an empty stored string, so that case also starts a fresh list.
        if (history == null) {
            history = new ArrayList<>();
        }
        // Removing the keyword first moves a repeat to the front instead of listing it twice: [b,
        // a, c] plus a gives [a, b, c].
        history.remove(keyword);
        history.add(0, keyword);
        // Entries are dropped from the end, where the oldest sit; with 10 stored and one new
        // keyword, the 11th is removed.
        while (history.size() > SEARCH_HISTORY_MAX) {
            history.remove(history.size() - 1);
        }
        // The history is stored as a string so it reads back through get with the "[]" default.
        put(SEARCH_HISTORY, gson.toJson(history));
    }
}
