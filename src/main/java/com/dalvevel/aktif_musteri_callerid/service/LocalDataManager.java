/*
 * Wraps one private SharedPreferences file behind static getters and setters.
 */
package com.dalvevel.aktif_musteri_callerid.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvevel.aktif_musteri_callerid.constant.PrefsConstants;

public class LocalDataManager {
    /**
     * This field is static and set only by the constructor, so the static methods fail with a
     * NullPointerException until some instance has been built, and every instance points all
     * callers at the same file.
     */
    private static SharedPreferences sharedPreferences;

    public LocalDataManager(Context ctx) {
        sharedPreferences = ctx.getSharedPreferences(PrefsConstants.PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public static void setString(String key, String value) {
        // apply() writes to disk in the background, but the new value can be read at once from the
        // same preferences object.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public static void setInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public void clearSharedPreference(Context ctx) {
        sharedPreferences.edit().clear().apply();
    }
}
