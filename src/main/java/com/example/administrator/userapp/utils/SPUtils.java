/*
 * Thin wrappers around private SharedPreferences, chosen by file name and key. Each call opens the
 * named file afresh. Writes go through apply, so readers in this process see the new value at
 * once, while the disk write happens later.
 */
package com.example.administrator.userapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences by file name and key: "login" (phone, password), "app" (isfirstgo),
 * "key_user" (userinfo), "photoname" (tag).
 */
public class SPUtils {

    /**
     * MODE_PRIVATE limits the file to this app.
     */
    private static SharedPreferences sp(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String file, String key, String value) {
        sp(context, file).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String file, String key, String def) {
        return sp(context, file).getString(key, def);
    }

    public static void saveBoolean(Context context, String file, String key, boolean value) {
        sp(context, file).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String file, String key, boolean def) {
        return sp(context, file).getBoolean(key, def);
    }

    /**
     * Removes a single key and leaves the rest of the file.
     */
    public static void remove(Context context, String file, String key) {
        sp(context, file).edit().remove(key).apply();
    }

    /**
     * Empties the whole file, which is every key it holds.
     */
    public static void clear(Context context, String file) {
        sp(context, file).edit().clear().apply();
    }
}
