/*
 * Static wrapper around one private SharedPreferences file. init must run before any getter or
 * setter, since every call uses the stored context. Writes use apply, so they reach memory at once
 * and disk later.
 */
package com.renvenix.ma.maapplicationfinalAmul.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvenix.ma.maapplicationfinalAmul.global.Constant;

/**
 * The app's settings file (Constant.PREF_APP). GlobalUtils initialises it when the first screen
 * opens.
 */
public class PreferenceHelper {

    private static Context context;

    public static void init(Context ctx) {
        // The application context is kept so that a static field does not hold an activity.
        context = ctx.getApplicationContext();
    }

    private static SharedPreferences getPreferences() {
        return context.getSharedPreferences(Constant.PREF_APP, Context.MODE_PRIVATE);
    }

    /**
     * The default is "" for strings and false for booleans; ints always need an explicit default.
     */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }
}
