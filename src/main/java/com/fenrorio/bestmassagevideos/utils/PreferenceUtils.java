/*
 * Lazily created singleton that reads and writes string, boolean and int values in one private
 * SharedPreferences file. Every getter and setter reopens that file through getSharePreference,
 * and every setter writes with commit, which saves synchronously before returning.
 */
package com.fenrorio.bestmassagevideos.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    private static final String PREFERENCE_NAME = "";
    private static PreferenceUtils instance = null;

    /**
     * Synchronized so concurrent first calls cannot build two instances.
     */
    public static synchronized PreferenceUtils getInstance() {
        if (instance == null) {
            instance = new PreferenceUtils();
        }
        return instance;
    }

    public SharedPreferences getSharePreference(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    // string
    public String getStringFromPreference(Context context, String key,
                                          String defaultValue) {
        SharedPreferences preference = getSharePreference(context);
        return preference.getString(key, defaultValue);
    }

    public void setStringValueToPreference(Context context, String key,
                                           String value) {
        SharedPreferences preference = getSharePreference(context);
        // commit blocks the calling thread until the write is on disk; its success result is
        // ignored.
        preference.edit().putString(key, value).commit();
    }

    // boolean
    public Boolean getBooleanFromPreference(Context context, String key,
                                            boolean defaultValue) {
        SharedPreferences preference = getSharePreference(context);
        // Autoboxes the primitive result, so the returned Boolean is never null.
        return preference.getBoolean(key, defaultValue);
    }

    public void setBooleanValueToPreference(Context context, String key,
                                            Boolean value) {
        SharedPreferences preference = getSharePreference(context);
        // value is unboxed for putBoolean, so a null argument throws NullPointerException.
        preference.edit().putBoolean(key, value).commit();
    }

    // integer

    /**
     * get integer from prefs.
     */
    public int getIntFromPreference(Context context, String key, int defaultValue) {
        SharedPreferences preference = getSharePreference(context);
        // If the key holds a non-int value, SharedPreferences throws ClassCastException rather
        // than returning the default.
        return preference.getInt(key, defaultValue);
    }

    /**
     * set value to integer prefs.
     */
    public void setIntValueToPreference(Context context, String key, int value) {
        SharedPreferences.Editor editor = getSharePreference(context).edit();
        editor.putInt(key, value);
        editor.commit();
    }
}
