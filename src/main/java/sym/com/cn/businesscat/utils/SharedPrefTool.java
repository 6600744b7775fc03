/*
 * Static wrappers over SharedPreferences: each call opens the named file and reads or writes one
 * key. Scalar setters use apply. Lists are stored as one Gson JSON string and read back element by
 * element into the requested class, so putListData and getListData must use the same name and key.
 */
package sym.com.cn.businesscat.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Values kept in the SharedPreferences file named by the caller. Missing values read as "", false
 * or 0 (getIntDefault1: 1).
 */
public class SharedPrefTool {

    private static SharedPreferences sp(Context context, String name) {
        // MODE_PRIVATE restricts the file to this app; the framework keeps each named file loaded,
        // so repeated lookups don't reread disk.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String name, String key, String value) {
        // apply updates memory at once and writes to disk in the background, with no result.
        sp(context, name).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String name, String key) {
        return sp(context, name).getString(key, "");
    }

    public static void putBoolean(Context context, String name, String key, boolean value) {
        sp(context, name).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String name, String key) {
        return sp(context, name).getBoolean(key, false);
    }

    public static void putInt(Context context, String name, String key, int value) {
        sp(context, name).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String name, String key) {
        return sp(context, name).getInt(key, 0);
    }

    public static int getIntDefault1(Context context, String name, String key) {
        // Same as getInt but an absent key reads as 1.
        return sp(context, name).getInt(key, 1);
    }

    /** Stores the list as JSON; returns whether it was written. */
    public static <T> boolean putListData(Context context, String name, String key, List<T> list) {
        // commit, unlike the other setters' apply, writes synchronously and returns whether the
        // disk write succeeded.
        return sp(context, name).edit().putString(key, new Gson().toJson(list)).commit();
    }

    /** A new list, empty when nothing (or "") is stored. */
    public static <T> List<T> getListData(Context context, String name, String key, Class<T> cls) {
        List<T> list = new ArrayList<>();
        // Read through getString, so a missing key arrives as "" and takes the early return.
        String json = getString(context, name, key);
        if (json.isEmpty()) return list;
        Gson gson = new Gson();
        // Each element is converted with the concrete class, which fromJson into List<T> can't do
        // because of type erasure. Stored text that isn't a JSON array makes getAsJsonArray throw.
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(gson.fromJson(e, cls));
        }
        return list;
    }
}
