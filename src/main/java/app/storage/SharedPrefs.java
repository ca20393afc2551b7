/*
 * Static access to the "se_sdk_data" preferences file. The constructor stores the opened file in
 * the static prefs field, so one SharedPrefs must be built before any accessor runs; until then
 * prefs is null and each accessor throws NullPointerException.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The analytics SDK's preferences file. SdkCore.init creates the instance; the static accessors
 * read and write through it.
 */
public final class SharedPrefs {
    public static SharedPrefs instance;
    public static SharedPreferences prefs;

    public SharedPrefs(Context context) {
        prefs = context.getSharedPreferences("se_sdk_data", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public static int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    /**
     * apply updates memory at once, so a following getter sees the value, and writes to disk in
     * the background.
     */
    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
