/*
 * Wraps one private SharedPreferences file for the whole app. Getters return fixed defaults for
 * missing keys, and setters write through apply.
 */
package com.taldevex.trafic_pp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefUtils {

    /**
     * Every key in the app shares this one file, so keys from different features must not collide.
     */
    private static final String PREF_NAME = "trafic_pp";

    private SharedPrefUtils() {

    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * "" when the key is unset.
     */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getString straight after sees the new value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * 0 when the key is unset.
     */
    public static int getInt(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    public static void setInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }
}
